/*
 * Builds a screen that lists mobile operators and, when a row is tapped, opens USSDCodeActivity
 * with that operator's code list and description list. onCreate shows ads, fills the operators
 * list in a fixed order, and sets up a RecyclerView with OperatorAdapter and a touch listener. The
 * touch listener maps each tapped position back to that same order. The data lives in paired
 * String arrays held as fields: for each operator, one descriptions array and one codes array
 * travel together in one Intent. Back navigation, from the system key or the on-screen back image,
 * finishes the screen and may then show an interstitial ad.
 */
package com.gallanix.brileto.contacts.numberlocation.ussdcode;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gallanix.brileto.contacts.numberlocation.R;

import app.ads.AdManager;
import app.ussd.simlist.Operator;
import app.ussd.simlist.OperatorAdapter;
import app.ussd.simlist.RecyclerItemClickListener;

import ads.interstitial.AdConfig;
import ads.interstitial.InterstitialAdManager3;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds every code table as a public instance field, so each new instance builds all the arrays
 * again; no method here writes to them after construction.
 */
public class USSDMainActivity extends AppCompatActivity {
    /**
     * Descriptions for the row at position 0, sent together with airtelCodes when that row is
     * tapped. Both arrays hold 27 entries. The two arrays are linked only by their order, so an
     * edit to one should be matched at the same place in the other.
     */
    public String [] airtelDescriptions = {"Airtel Balance Check", "Airtel Customer Care Number", "Airtel Complaint Number", "Check for Free 2G Data Balance", "Check for 3G Data Balance", "Check for Airtel 4G Balanc", "Airtel Night Data Balance", "Check for  Local SMS Balance", "Airtel Loan Number", "My Airtel, My Offer", "To Check Last 5 Transactions and also Value Added Services.", "Local Airtel to Airtel Night Minutes Balance", "Check for Airtel to Airtel Mins Balance", "Check for Free Local, STD SMS Balance", "Check for Free STD Minutes Balance", "Airtel Talk time Gift Service [Share or Ask Talk time ]", "Special 5 Offers", "Airtel Live Services", "Free Facebook Access [Rs. 1 per day ]", "Twitter Service", "Airtel Special Offers and Rewards", "GPRS(Activation/Deactivation)", "Hello Tunes Menu", "Missed Call Alert", "Local National SMS Packs", "Know Your own Airtel number", "Airtel loan code"
    };
    /**
     * Descriptions for position 1, sent with aircelCodes. Several entries are headings for a
     * family of packs, and the entries after them are the items in that family. The matching codes
     * add follow-up menu choices such as "and type 3", so each row reads as a short step to follow
     * rather than a bare code.
     */
    public String aircelDescriptions[] = {
            "Aircel number Check Code (find Know Aircel Phone No)", "Aircel customer care number", "Aircel Main Account Balance Check Code (Aircel talktime Balance check code)", "Aircel Special Offer Check Code", "Aircel Full talktime Offer Check Code", "Aircel Loan USSD Code (Aircel talktime Loan Number)", "Aircel USSD Codes balance transfer", "Aircel USSD Codes  Rate cutter plans", "Aircel USSD Codes switch off gallanix phone", "Aircel USSD Codes Check IMIS No", "Aircel USSD Codes For Recharge", "Aircel ussd code to check Minutes Balance", "Avail Balance enquire, Mini statement, Fund transfer",
            "Airtel ussd Code to Transfer Balance", "Aircel STD Packs", "Aircel STD Pack - 1 Paisa/sec for 45 days", "Aircel STD Pack - STD 25p @ Rs.22", "Aircel STD Pack - 40p/ min @ Rs.46", "Aircel STD Pack - RC36 - STD Aircel to Aircel @ 20p/400 mins", "Aircel STD Pack - 115 Local/National mins @ Rs.65", "Aircel STD Pack - RC65 - 20p Local/STD Aircel to Aircel 50p", "Aircel STD Pack - Local/STD 1p/sec @50p", "Aircel STD Pack  - Cohota STD @ 40p", "Aircel STD Pack - STD 40p for 90 days @ Rs.54", "Aircel STD Pack - STD 25p for 200 mins @ Rs.42",
            "Aircel STD Pack - RC 47 - Local/STD gallanix calls @ 30p/min for 10 days", "Aircel Local Pack", "Aircel to Aircel Local and STD Packs", "Cohota Recharge@ Rs.3", "15p Calling Packs", "Roming Packs", "For Roming Recharge Dial", "National Roaming Packs", "International Roming Packs", "New Roaming Rates", "Roaming Helpline", "Roaming Hanset Settings", "3G Roaming Circles", "Aircel ISD Packs",
            "Chota ISD Pack @ Rs.7", "Nepal Pack @ Rs.15", "ISD at Rs.18", "ISD pay per sec@Rs.23", "Aircel 2G Data Packs", "PI 7 - 40MB - 1Day", "PI 9 - 60MB - 1Day", "PI 14 - 1GB 2G Internet till midnight", "PI 17 - 150MB - 3Days", "PI 24 - 100MB 2G Data 7 Days", "PI 58 - 250MB - 25Days",
            "PI 29 - 200MB 2G Data for 5 Days", "PI 52 - 400MB - 7Days", "PI -53 -1GB -5Days", "PI 74 - 600MB - 15Days", "PI 98 - 1GB 2G - 21Days", "PI 109 - UL (1GB) 2G - 25Days", "PI 134 - UL (1GB) 2G - 28Days", "PI 146 - UL (1GB) 2G - 30Days", "15p STD Aircel to Aircel, 35p  STD A20 for 28 Days", "PI 5- 20MB - Till Midnight", "Aircel 3G Data Packs", "Aircel SMS Packs", "100 Local/National SMS @Rs.3/day", "100 Local/National SMS @Rs.9  Valadity-10 Din", "90Days Rate Cutter", "Local @30p Rs.32", "Roaming @45p Rs.37", "STD @40p Rs.72", "Loc/STD ap/sec@50p", "Special Night Combo", "Loan Service", "Balance Transfer Amount 5, 10, 25, 50, 75, 100"
    };
    /**
     * Descriptions for position 2, sent with bsnlCodes. Many come in activation and deactivation
     * pairs, and some identical texts appear more than once. Each copy is its own entry, because
     * nothing removes duplicates. Deleting one changes the count and shifts every later entry.
     */
    public String bsnlDescriptions[]={
            "Balance& Validity","Bsnl customer care number","Minutes Balance","SMS Balance","GPRS Data Balance","Network Call","Video Call Balance","GPRS Pack Balance","SMS Balance Enquiry","Last Call Charges Details","Voice pack info","Data Balance Enquiry","Local Network Call","2G Net Balance","Bsnl balance check ussd codes","Bsnl Internet balance check code","Bsnl (know) own number check code","Bsnl minute balance check ussd codes",
            "Bsnl FnF number enquiry code","Bsnl 3G Internet Data Balance check ussd code","Bsnl calls detail check code","BSNL USSD code for Astrology Activation: ","BSNL USSD code for Astrology Deactivation:","BSNL USSD code for auto tips Activation:","BSNL USSD code for auto tips deactivation:","BSNL USSD code for beauty tips Activation:","BSNL USSD code for beauty tips deactivation:","BSNL USSD code for Bollywood activation:","BSNL USSD code for Bollywood deactivation:",
            "BSNL USSD code for Cricket activation:","BSNL USSD code for cricket deactivation:","BSNL USSD code for Gandhiji quotes activation:","BSNL USSD code for Gandhiji quotes deactivation:","BSNL USSD code for Geeta Activation:","BSNL USSD code for Geeta deactivation:","BSNL USSD code for General Knowledge activation:","BSNL USSD code for General Knowledge deactivation:","BSNL USSD Code for Gurbani Activation:","BSNL USSD code for gurbani deactivation:","BSNL USSD code for Health Tips activation:","BSNL USSD code for Health Tips deactivation:","BSNL USSD code for History activation:","BSNL USSD code for History Deactivation:",
            "BSNL USSD Code for Mega Pack activation:","BSNL USSD Code for Mega Pack deactivation:","BSNL USSD Code for money matters activation:","BSNL USSD Code for Money matters deactivation:","BSNL USSD Code for Motivational Quotes Activation:","BSNL USSD Code for Motivational Quotes Activation:","BSNL USSD Code for myths Activation:","BSNL USSD code for myths deactivation:","BSNL USSD Code for News activation:","BSNL USSD code for News deactivation:","BSNL USSD Code for power of words activation:","BSNL USSD code for power of words deactivation:",
            "BSNL USSD Code for Ramcharitmanas activation:","BSNL USSD code for ramcharitmanas deactivation:","BSNL USSD code for Sai Baba activation:","BSNL USSD code for Sai Baba deactivation:","BSNL USSD code for Stock activation:","BSNL USSD code for Stock deactivation:","BSNL USSD code for Freedom activation:","BSNL USSD code for Freedom deactivation:","BSNL USSD code for Kollywood activation:","BSNL USSD code for kollywood deactivation:","BSNL USSD code for Mollywood activation:","BSNL USSD code for mollywood deactivation:",
            "BSNL USSD code for Navratri activation:","BSNL USSD code for Navratri deactivation:","BSNL USSD code for Shree Ganesha:","BSNL USSD code for Shree Ganesha:","BSNL USSD code for Shree Krishna activation:","BSNL USSD code for Shree Krishna activation:","BSNL USSD code for Tollywood activation:","BSNL USSD code for Tollywood activation:","BSNL USSD code for Karvachauth activation:","BSNL Ussd code for Karvachauth activation:","BSNL USSD code for Tips of Bride activation:","BSNL USSD code for tips of bride deactivation:",
            "BSNL USSD code for Tips of Groom activation:","BSNL USSD code for tips of groom deactivation:","BSNL USSD code for Sardar Patel activation:","BSNL USSD code for Sardar patel deactivation:","BSNL USSD code for Diwali activation:","BSNL USSD code for diwali deactivation:","BSNL USSD code for Chacha Nehru activation:","BSNL USSD code for Chacha nehru deactivation:","BSNL USSD code for Indira Gandhi activation:","BSNL USSD code for Indira gandhi deactivation:","BSNL USSD code for Bakra-Eid activation:","BSNL USSD code for bakra- eid deactivation:",
            "BSNL USSD code for Christmas activation:","BSNL USSD code for christmas deactivation:"
    };
    /**
     * Descriptions for position 3, sent with ideaCodes. The text "Idea Zero Rental" appears twice,
     * and each occurrence becomes a separate row.
     */
    public String ideaDescriptions[]={
            "Idea Balance  Check (Main account balance check code)","Idea SIM Customer care number","Idea SIM complaint number","Idea Number best offer check (Latest best offer)","Find Idea Phone number (Know gallanix no)","Idea Data balance check code (Idea Data usage check)","Idea Last Recharge Details Check","Idea Self Care menu",
            "Idea talktime Balance  Check ussd code",
            "check Idea phone number (Idea Find Own Mobile number check ussd code)","Idea Main Menu ussd code","Idea Account Balance Check ussd Code",
            "Idea Best Recharge Offer Check USSD Code","Idea Best Internet Offer Check USSD Code","Idea Last 5 Calls Details Check USSD Code","Idea Last 3 Recharge Check USSD Code",
            "Idea Emergency (Talktime Loan) Check USSD Code","Idea My Own Number Check USSD Code","Idea Number check USSD Code","Idea Last 5 SMS Detail Check USSD Code",
            "Idea Last 5 Data Usage Info Check USSD Code",
            "Idea Last Recharge Information Check USSD Codes","Idea Tariff Plan Detail Check USSD Codes + Mobile number check",
            "Start Idea Data Notification","Idea Stop Data Notification","Idea 3G Internet Pack Detail USSD Codes","Idea 2G Internet Pack Detail USSD Codes","Idea Zero Rental",
            "Idea RC26 Internet Data Pack USSD Code","Idea RC44 Internet Data Pack USSD Code","Idea RC102 Internet Data Pack USSD Code",
            "Idea RC198 Internet Data Pack USSD Code","Idea RC249 Internet Data Pack USSD Code",
            "Idea RC347 Internet Data Pack USSD Code","Idea RC455 Internet Data Pack USSD Code","Idea RC852 Internet Data Pack USSD Code",
            "Get Idea GPRS Setting","Idea Zero Rental",
            "Idea DT Into Check USSD Codes","Idea Dialer tones USSD Check Code","Idea Dial tones USSD Check Code",
            "Idea MCI Info Check Code","Idea VAS Servies Check Code","Idea Store Check USSD Codes","Idea Festive Days Check USSD Codes","Idea My gallanix number Check Code",
            "Idea Activation Date Check code Check","Idea BAR Service Check Code","Idea DND Service Check Code",
            "Idea My Offer and Plans Check USSD Check Code","Idea Roaming Charges",
            "RC5 Roaming Pack USSD Code","RC6 Roaming Pack USSD Code","RC62 Roaming Pack USSD Code",
            "RC78 Roaming Pack USSD Code","Idea International Roaming Packs",
            "Idea Full Talktime Recharge","Idea Local Recharge","Idea STD Recharge",
            "Idea Rs.10 talktime balance Credit loan code","Idea Rs.20 talktime balance Credit loan code",
            "Idea 2G Internet Data MB Loan Code","Idea 3G Internet Data Loan"
    };
    /**
     * Descriptions for position 4, sent with jioCodes. Java array initializers allow the comma
     * after the last string, and it adds no empty element, so the array ends at the free SMS
     * entry.
     */
    public String jioDescriptions[]={
            "Jio Check VAS balance",
            "Check local calls minutes Jio",
            "Jio Deactivate Miss calls alert",
            "Jio Check Latest Balance information",
            "Jio Net Balance Check",
            "Jio Activate miss calls alert (charges apply)",
            "Jio Balance Check",
            "Jio Deactivate Caller tune in",
            "Jio Activate Caller Tune in (charges apply)",
            "Jio Special deals and discounts",
            "packs of hot news, bestsellers, cricket, news, sports, movie masala, love fun,astrology",
            "Jio Hot news, my tunes, ringtones",
            "Jio Recharge with scratch card",
            "Jio Check free SMS balance",
    };
    /**
     * Descriptions for position 5, sent with loopCodes. The blank line before the closing brace
     * adds nothing to the array.
     */
    public String loopDescriptions[]={
            "Check Balance",
            "Loop Mobile Customer Care Number",
            "Local Loop to Loop Calls",
            "SMS pack Balance",
            "Free Local Call",
            "Free STD Balance",
            "For e-recharge",
            "Free Loop to other gallanix calls",
            "Free Local and National SMS"

    };
    /**
     * Descriptions for position 6, sent with mtnlCodes. The second and third entries pair with
     * plain phone numbers rather than star-and-hash codes.
     */
    public String mtnlDescriptions[]={
            "Check Balance",
            "Consumer number",
            "Complaint center  number for GSM",
            "Check Internet Balance",
            "Know your number",
            "MTNL Minute balance check code",
            "MTNL SMS balance check code",
            "MTNL current STV plan details",
            "MTNL News Pack",
            "MTNL Breaking news pack",
            "MTNL Political updates",
            "MTNL latest Sports updates",
            "MTNL gupshup in Bollywood",
            "MTNL MTNL Astrology pack"

    };

    /**
     * Descriptions for position 7, sent with relianceCodes. Labels such as the balance check and
     * VAS texts repeat for the prepaid and postpaid menus, and each repeat is a separate entry.
     * The trailing comma adds no extra element.
     */
    public String relianceDescriptions[]={
            "Balance Check",
            "Reliance Customer Care number",
            "2G Net Balance",
            "Special packs",
            "Caller Tunes",
            "Free Net",
            "Special packs",
            "Packs Information",
            "Activate Caller Tune",
            "Deactivate Caller Tune",
            "GPRS Data Balance",
            "Missed Call Alert",
            "Reliance Caller Tune Activation Ussd code",
            "Reliance Caller Tune Deactivation Ussd code",
            "Reliance Missed Call Activate Ussd code",
            "Reliance Missed Call Deactivate Ussd code",
            "Reliance Hot News Activation Ussd code",
            "Reliance Best sellers Activation Ussd codes",
            "Reliance Cricket Activation Ussd codes",
            "Reliance News Activation Ussd codes",
            "Reliance Sports Activation Ussd codes",
            "Reliance Movie Masala Activation Ussd codes",
            "Reliance Love Activation Ussd codes",
            "Reliance Fun Activation Ussd codes",
            "Reliance Astrology Activation Ussd codes",
            "Reliance VAS ussd codes",
            "Reliance Balance Check Ussd codes",
            "Reliance Main Internet Data Balance Ussd Codes",
            "Reliance Local Call Balance ussd codes",
            "Reliance 3G Balance Check Ussd Codes",
            "Reliance GPRS Balance Check USSD Codes",
            "Reliance Ussd codes Main Menu (Prepaid)",
            "Reliance Balance Check Ussd codes",
            "Reliance Main Internet Data Balance Ussd Codes",
            "Reliance Caller Tune Ussd codes",
            "Reliance VAS ussd codes",
            "Reliance Local Call Balance ussd codes",
            "Reliance 3G Balance Check Ussd Codes",
            "Reliance GPRS Balance Check USSD Codes",
            "Reliance Customer Care number ussd codes",
            "Reliance Know Own Number (Check Ussd codes)",
            "Reliance Ussd codes Main Menu (Postpaid)",
            "Reliance special deal ussd codes",

    };
    /**
     * Descriptions for position 8, sent with tataDocomoCodes. Caller tune activation and
     * deactivation appear near the start and again at the end, as separate entries.
     */
    public String tataDocomoDescriptions[]={
            "Check Balance",
            "Self Help (Customer Care)",
            "Activate Caller Tune",
            "Deactivate Caller Tune",
            "Check SMS Balance",
            "Check My Account, Current Plan Scheme, Offers & Other Services",
            "Check Main Balance & Validity",
            "Balance Check",
            "Check your Mobile Number & Activation Date of Sim Card",
            "Recharge your Mobile Number",
            "Latest Offers",
            "Check USSD Codes of Balance Validity Mobile Number, Recharge Code",
            "Customer Care Number",
            "Complaint Number",
            "Latest Offers",
            "Check SIM Card Number",
            "Credit Recharge Over USSD Service in Roaming",
            "Product offers & Activation",
            "Missed Call Alerts -MCA-",
            "Direct Recharge",
            "Vas Content (On-gallanix)",
            "Facebook Application",
            "Service Activation & De-Activation (Voice Services)",
            "MMS",
            "My Offers",
            "On-Deck Cricket Portal - One97",
            "Friends Chat - Deactivation (Bol India Bol)",
            "Live Astrology - Deactivation (Bol India Bol)",
            "Job Hunt Service -Deactivation (Bol India Bol)",
            "Devotional Service -Deactivation (Bol India Bol)",
            "Mobile Jockey Service -Deactivation (Bol India Bol)",
            "Friends Chat - Activation (Bol India Bol)",
            "Live Astrology - Activation (Bol India Bol)",
            "Job Hunt Service - Activation (Bol India Bol)",
            "Devotional Service - Activation (Bol India Bol)",
            "Mobile Jockey Service - Activation(Bol India Bol)",
            "Hungama (Ringtone portal)",
            "Hungama (Devotional portal)",
            "India Games",
            "Techzone",
            "Hungama",
            "Onmobile Devotional",
            "Hungama WAP Services",
            "Activate Caller Tune",
            "Deactivate Caller Tune",

    };
    /**
     * Descriptions for position 9, sent with telenorCodes. "Last 3 recharges" is listed twice, and
     * both copies stay as rows.
     */
    public String telenorDescriptions[]={
            "Check Balance",
            "Customer Care No. for Complain",
            "Check 2G Internet Balance",
            "Activate new services or Internet Packs",
            "Last 3 recharges",
            "Balance Enquiry",
            "Validity Check",
            "Service",
            "Last 3 recharges",
            "Start/Stop Sevices",
            "Service Request",
            "Daily SMS Count",
            "Daily Data Check",
            "Daily Call Check",
            "Prepaid Bill Request",
            "Special Offers",
            "3G Internet Packs",
            "GPRS Net Packs",
            "Discount Zone",
            "Unlimited Music",

    };
    /**
     * Descriptions for position 10, sent with vodafoneCodes. Several balance and free SMS texts
     * repeat, and each repeat is kept as its own entry.
     */
    public String vodafoneDescriptions[]={
            "Vodafone Amazing Offers And Deals Check Code",
            "Vodafone Customer care",
            "Vodafone Complaint Number",
            "Vodafone Best Offer Check Code",
            "Vodafone My Delights Check Code",
            "Vodafone My Balance (Vodafone Balance Check)",
            "Vodafone Last 3 Activities Check Code",
            "Vodafone Last 3 Calls And SMS Check Code",
            "Vodafone Last 3 Calls Check Code",
            "Vodafone Last 3 SMS Check Code",
            "Vodafone Last 3 Charges Check Code",
            "Vodafone Last 3 Recharges Check Code",
            "Vodafone Tariff Plan Details Check Code",
            "Vodafone My Plan rates Check Code",
            "Vodafone Bonus/Promotional balances Check Code",
            "Vodafone Active Plan - Validity Check Code",
            "Vodafone VAS and Services Check Code",
            "Vodafone VAS Active on this number Check Code",
            "Vodafone Activate New VAS on this number Check Code",
            "Vodafone Data Plan Check Code",
            "Vodafone Active Data Plans Check Code",
            "Vodafone Data Usage (Vodafone Internet MB Check)",
            "Vodafone Activate New 2G Mobile Internet MB Pack Check Code",
            "Vodafone Activate New 3G Mobile Internet MB Pack Check Code",
            "Vodafone Download Internet Settings Check Code",
            "Vodafone Bonus Card Check Code",
            "Vodafone Best Offer Check Code",
            "Vodafone Pay/Recharge via Payback Check Code",
            "Vodafone Low Balance Services Check Code",
            "Vodafone Account Update Check Code",
            "Vodafone Alternate Number Details Check Code",
            "Vodafone Other Info Check Code",
            "Vodafone Main Balance Check Code (Vodafone Balance Check)",
            "Vodafone Main account Validity Check code (Balance Check)",
            "Vodafone GPRS (net) Balance Check (Vodafone Internet MB Balance)",
            "Vodafone Free Night Minutes Balance",
            "Vodafone Free SMS Balance Check code",
            "Vodafone Local and STD calls rate check code",
            "Vodafone Free SMS Balance Check code",
            "Vodafone USSD code to check Internet Data Usage:",
            "Vodafone Call Balance Check code (Vodafone Balance check)"
    };
    /**
     * Descriptions for position 11, sent with virginCodes. One entry is itself a code pattern with
     * an MSISDN placeholder, so description text here is not always plain prose.
     */
    public String virginDescriptions[]={
            "Virgin Mobile menu",
            "KSA customer care number",
            "Settings",
            "Get phone settings",
            "Show me my number",
            "Change Virgin Mobile PIN",
            "Balance info after calls",
            "SIM Swap",
            "Manage airtime",
            "Check balance",
            "Voucher recharge",
            "Transfer airtime",
            "*125*MSISDN#",
            "Voice Mail",
            "Bundles"

    };
    /**
     * Codes shown for position 1. Entries are display text rather than raw dial strings. Some add
     * a follow-up step such as "and type 5", one holds a placeholder in angle brackets for a
     * 16-digit number, one gives two alternatives joined by "or", and some are short numbers with
     * no star or hash. Anything that dials an entry as written would send this whole text.
     */
    public String aircelCodes[] = {
            "*133#", "198", "*121#", "*121*1#", "*121*1#", "*414#", "*122*666#", "*122#", "*21*904#", "*222#", "*124*<16 Digit Number>#", "*126*9#", "*99#", "*121*666#", "*121*1*1#", "*121*1*1# and type 1", "*121*1*1# and type 2", "*121*1*1# and type 3", "*121*1*1# and type 4", "*121*1*1# and type 5", "*121*1*1# and type 6", "*121*1*1# and type 7", "*121*1*1# and type 8", "*121*1*1# and type 9", "*121*1*1# and type 10", "*121*1*1# and type 11", "*121*1*2#", "*121*1*4#", "*121*1*5#", "*121*1*6#", "*121*1*7#", "*121*909#", "*121*1*7# and type 1", "*121*1*7# and type 2", "*121*1*7# and type 3", "*121*1*7# and type 4", "*121*1*7# and type 5", "*121*1*7# and type 6", "*121*1*8#", "*121*1*8#  and type 1", "*121*1*8#  and type 2", "*121*1*8#  and type 3", "*121*1*8#  and type 4", "*121*6#", "*121*6*1#", "*121*6*2#", "*121*6*3#", "*121*6*4#", "*121*6*5#", "*121*6*6#", "*121*6*7#", "*121*6*8#", "*121*6*9#", "*121*6*10#", "*121*6*11#", "*121*6*12#", "*121*6*13#", "*121*6*14#", "*121*6*15#", "*121*6*16#", "*121*6#", "*121*7#", "*121*7*1#", "*121*7*2#", "*121*8#", "*121*8# and type 2", "*121*8# and type 3", "*121*8# and type 4", "*121*8# and type 5", "*121*11#", "*121*9# or *414#", "*121*666#"
    };

    /**
     * Codes for position 0, in the same order as airtelDescriptions. "121" and "198" are short
     * numbers, not star-and-hash strings, and "*141*10#" appears twice, once for each of two loan
     * descriptions.
     */
    public String airtelCodes[] = {"*123#", "121", "198", "*123*10#", "*123*11#", "121*8#", "*123*197#", "*123*2#", "*141*10#", "*121#", "*121*7#", "*123*6#", "*123*1#", "*123*7#", "*123*8#", "*141#", "*222#", "*321#", "*325#", "*515#", "*566#", "*567#", "*678#", "*888#", "*777#",
            "*282#", "*141*10#"};
    /**
     * Assigned in onCreate after setContentView, so it is null before then.
     */
    public RecyclerView recyclerView;
    /**
     * Holds this activity as a Context for the layout manager and the item listener. It is
     * assigned in onCreate after the ad calls, so reading it earlier gives null.
     */
    public Context context;
    /**
     * Same object as context, but typed as Activity for the ad calls. It is set before onCreate
     * requests the ads.
     */
    public Activity currentActivity;

    /**
     * Rows shown in the list. Their order decides which position each tap reports, and so which
     * branch of the click handler runs.
     */
    public List<Operator> operators;
    /**
     * Used in onCreate only as a scratch variable while filling operators. After onCreate it
     * refers to the last operator added, not to any user choice, and taps never update it.
     */
    public Operator selectedOperator;

    /**
     * Codes for position 5. The second entry is a plain number, not a star-and-hash code.
     */
    public String loopCodes[] = {"*100#", "800", "*101#", "*102#", "*103#", "*104#", "*105#", "*106#", "*107#"};
    /**
     * Codes for position 6. The entry "*8888# 1" carries a menu choice after a space, and "*446#"
     * serves three different descriptions.
     */
    public String mtnlCodes[] = {"*444#", "1503", "1800111503", "*446#", "*8888# 1", "*446#", "*446#", "*111*2#", "*315*1#", "*315*1*1#", "*315*1*2#", "*315*1*3#", "*315*2#", "*315*3#"};
    /**
     * Codes for position 7, written across three lines with leading commas; the line breaks do not
     * start new arrays. "*123#" repeats for a run of service activations, and "*123# or *321#"
     * gives two alternatives in one entry.
     */
    public String relianceCodes[] = {"*367#", "198", "*333*1*3*1#", "*777#", "*999#", "*123*099#", "*777#", "*123# or *321#", "*999#", "*333*3*1*2#", "*367*3#", "*333*3*2*1#", "*333*3*1*1#", "*333*3*1*2#", "*333*3*2*1#", "*333*3*2*2#", "*123#", "*123#", "*123#", "*123#", "*123#", "*123#", "*123#", "*123#", "*123#"
            , "*333*1*4*1#", "*367#", "*111*1*3#", "*367*2#", "*111*1*3#", "*367*3#", "*111#", "*367#", "*111*1*3#", "*999#"
            , "*333*1*4*1#", "*367*2#", "*111*1*3#", "*367*3#", "198", "*1#", "*222#", "*789#"};
    /**
     * Codes for position 8. Some entries are templates with a value for the user to fill in, such
     * as a PIN number, a 16-digit PIN or a voucher number, so they cannot be dialed exactly as
     * written.
     */
    public String tataDocomoCodes[] = {"*363*4#", "*121#", "*444#", "*444*9#", "*222*2#", "*121#", "*363*4#", "*222*2#", "*222*4#", "*222*Pin number#",
            "*555#", "*123#", "121", "198", "*234#", "*222*4#", "*912*Voucher No#", "*234#"
            , "*505#", "*777#", "*123*16 digit PIN#", "*321#",
            "*325#", "*335#", "*355#", "*363#", "*503#", "*510*1#", "*510*2#", "*510*3#", "*510*5#", "*510*6#", "*512#", "*513#", "*515#", "*516#",
            "*526#", "*527#", "*629#", "*630#", "*631#", "*786#", "*646#", "*444#", "*444*9#"};
    /**
     * Codes for position 9. Most are sub-menus under "*191#" or "*141#", written across several
     * lines that still form one array.
     */
    public String telenorCodes[] = {"*111#", "198", "*111*1#", "*141#", "*191#", "*191*2#"
            , "*191*3#", "*191*4#", "*191*5#", "*191*7#"
            , "*191*8#", "*191*9*3#", "*191*9*4#", "*191*9*5#", "*191*9*6#", "*191*9*8#"
            , "*141*1#", "*141*4#", "*141*8#", "*141*6#"};


    /**
     * Codes for position 2. The care number is written with hyphens. Most later entries follow the
     * "*456*N#" pattern in consecutive pairs, mirroring the activation and deactivation texts in
     * bsnlDescriptions.
     */
    public String bsnlCodes[] = {"*123#", "1800-180-1503", "*123*2#", "*123*1#", "*123*10#", "*123*5#", "*123*9#", "*123*8#", "*125#", "*102#", "*126#",
            "*234#", "*123*6#", "*123*10#", "*123#", "*124#", "*222#", "*123*5#", "124*6#",
            "*124#", "*124#", "*456*21#", "*456*22", "*456*96#", "*456*97#", "*456*500#", "*456*501#", "*456*99#", "*456*98#", "*456*55#", "*456*56#", "*456*08#", "*456*09#", "*456*71#", "*456*72#",
            "*456*508#", "*456*509#", "*456*61#", "*456*62#", "*456*636#", "*456*637#", "*456*77#", "*456*78#", "*456*01#", "*456*02#", "*456*43#", "*456*44#", "*456*506#", "*456*507#", "*456*94#", "*456*95#", "*456*31#",
            "*456*32#", "*456*88#", "*456*89#", "*456*408#", "*456*409#", "*456*724#", "*456*725#", "*456*41#", "*456*42#", "*456*512#", "*456*513#", "*456*522#",
            "*456*523#", "*456*520#", "*456*521#", "*456*81#", "*456*82#", "*456*514#", "*456*515#", "*456*516#", "*456*517#", "*456*518#", "*456*519#", "*456*83#", "*456*84#", "*456*502#",
            "*456*503#", "*456*504#", "*456*505#", "*456*92#", "*456*93#", "*456*90#", "*456*91#", "*456*14#", "*456*15#", "*456*16#", "*456*17#", "*456*786#",
            "*456*787#", "*456*18#", "*456*19#"};

    /**
     * Codes for position 3. A run of entries reuses "*121*4*3*1#" or "*121*4*3*2#" with "and
     * proceed to N", which names the menu choice to pick after dialing.
     */
    public String ideaCodes[] = {"*131*3#", "12345", "198", "*121#", "*131*1#", "*125#", "*121*4*1*5#", "*121*4#", "*131*3#", "*131*1#",
            "*121*4#", "*131*3#", "*121#", "*122#", "*121*4*1*1#", "*121*4*1*5#", "*150*10#", "*131*1#",
            "*121*4*1*4#", "*121*4*1*2#", "*121*4*1*3#", "*121*4*1*5#",
            "*121*4*1*6#", "*121*4*2*1#", "*121*4*2*2#", "*121*4*3*1#", "*121*4*3*2#", "*121*4*3*1# and proceed to 1", "*121*4*3*1# and proceed to 2", "*121*4*3*1# and proceed to 3", "*121*4*3*1# and proceed to 4", "*121*4*3*1# and proceed to 5", "*121*4*3*1# and proceed to 6", "*121*4*3*1# and proceed to 7", "*121*4*3*1# and proceed to 8", "*121*4*3*1# and proceed to 9", "*121*4*3*2# and proceed to 1", "*121*4*3*2# and proceed to 2", "*121*4*4*1#", "*121*4*4*2#", "*121*4*4*3#", "*121*4*4*4#", "*121*4*4*5#", "*121*4*5#", "*121*4*6*1#",
            "*121*4*6*2#", "*121*4*6*3#", "*121*4*6*4#", "*121*4*6*5#", "*121*4*6*6#", "*121*4*7*1#", "*121*4*7*2#", "*121*4*7*3#", "*121*4*7*4#", "*121*4*7*5#", "*121*4*7*6#", "*121*4*8*1#", "*121*4*8*2#", "*121*4*8*3#", "*150*10#", "*150*20#", "*150*06#", "*150*333#"};

    /**
     * Codes for position 4. "*367*2#" appears twice, matching two different descriptions.
     */
    public String jioCodes[] = {"*333*1*4*1#", "*367*2#", "*333*3*2*2#", "*333*1*2*1#", "*333*1*3*#", "*333*3*2*1#", "*367#", "*333*3*1*2#", "*333*3*1*1#", "*789#", "*123#", "*999#", "*368#", "*367*2#"};

    /**
     * Codes for position 10. "*111*4*2#" repeats four times in a row near the end, once for each
     * of several balance descriptions.
     */
    public String vodafoneCodes[] = {"*111*1#", "111", "198", "*111*1*1#", "*111*1*2", "*111*2#", "*111*3#", "*111*3*1#", "*111*3*1*1#", "*111*3*1*2#", "*111*3*2#", "*111*3*3#", "*111*4#", "*111*4*1#", "*111*4*2#", "*111*4*3#", "*111*5#", "*111*5*1#", "*111*5*2#", "*111*6#", "*111*6*1#", "*111*6*2#", "*111*6*3#", "*111*6*4#", "*111*6*5#", "*111*7#", "*111*8#", "*111*9#", "*111*10#", "*111*11#", "*111*11*1#", "*111*12#", "*111*2#", "*146#", "*111*6*2#", "*111*4*2#", "*111*4*2#", "*111*4*2#", "*111*4*2#", "*111*6*2#", "*141#"};


    /**
     * Codes for position 11. "*102* PIN #" and "*125*MSISDN#" are templates with a value to fill
     * in, and "1789" is a plain number.
     */
    public String virginCodes[] = {"*100#", "1789", "*103#", "*103*1#", "*103*2#", "*103*3#", "*103*4#", "*103*5#", "*102#", "*101#", "*102* PIN #", "*102*2#", "*125*MSISDN#", "*109#", "*110#"};
    /**
     * Back handling shared by the system back key and the on-screen back image, since that image's
     * listener calls this method.
     */
    @Override
    public void onBackPressed(){
        // Finishes the screen first; the back ad below then shows over the previous one.
        super.onBackPressed();
        // Ads are shown only when the flag equals the string "1"; any other value leaves the
        // screen without an ad. The flag is compared as text, so a value like "true" also skips
        // the ad.
        if (AdConfig.adsEnabled.equals("1")) {
            // Asks the singleton back-ad manager for an interstitial at the back placement. The
            // activity is already finishing by this point, so no further navigation depends on the
            // ad.
            InterstitialAdManager3.getInstance(USSDMainActivity.this).showInterstitial(this, new InterstitialAdManager3.AdClosedListener() {
                // Empty: navigation already happened before the ad, so closing it triggers nothing
                // further.
                @Override
                public void onClosed()
                {
                }
            },"",AdConfig.backAdPlacement);
        }
    }
    /**
     * Sets up the screen in a fixed order: layout, ads, back button, operator data, and then the
     * list's layout manager, touch listener and adapter.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The platform requires the superclass call before the layout and views are touched.
        super.onCreate(savedInstanceState);
        // Must come before every findViewById below; without this layout, the lookups for
        // native_container, back and recyclerview would find nothing.
        setContentView(R.layout.activity_ussd_main);
        // Assigned here because both ad calls on the next lines use currentActivity.
        currentActivity = this;
        // Places a native ad inside native_container at the main placement. The cast assumes that
        // view is a ViewGroup in activity_ussd_main.
        AdManager.getInstance(this).showNativeAd(currentActivity, (ViewGroup) findViewById(R.id.native_container), AdConfig.mainAdPlacement);
        // Also requests an interstitial on entry at the main placement. Its onFinished is empty,
        // so the setup below does not depend on the ad and simply runs on after this call returns.
        AdConfig.getInstance(currentActivity).showInterstitial(currentActivity, new AdConfig.AdListener() {
            @Override
            public void onFinished() {

            }
        }, "Facebookaudiencenetwork", AdConfig.mainAdPlacement);
        // Image in the layout that acts as a back button.
        ImageView back=findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes through onBackPressed so this button gets the same finish-then-ad
                // behaviour as the system key.
                onBackPressed();
            }
        });

        // context is first set here, after the ad calls; that is why those calls use
        // currentActivity instead.
        context = this;
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        //initialise Operators list
        operators = new ArrayList<>();
        //Add mobile operators to list
        selectedOperator = new Operator("Airtel");
        // Position 0. Each add appends to the list, so the order of these calls is both the order
        // of the rows and the position numbers checked in onItemClick.
        operators.add(selectedOperator);
        selectedOperator = new Operator("Aircel");
        // Position 1; the same label string is later sent as TYPE for this row.
        operators.add(selectedOperator);
        selectedOperator = new Operator("Bsnl");
        // Position 2.
        operators.add(selectedOperator);
        selectedOperator = new Operator("Idea");
        // Position 3.
        operators.add(selectedOperator);
        selectedOperator = new Operator("Jio");
        // Position 4.
        operators.add(selectedOperator);
        selectedOperator = new Operator("Loop");
        // Position 5.
        operators.add(selectedOperator);
        selectedOperator = new Operator("Mtnl");
        // Position 6.
        operators.add(selectedOperator);
        selectedOperator = new Operator("Reliance");
        // Position 7.
        operators.add(selectedOperator);
        selectedOperator = new Operator("Tata Docomo");
        // Position 8. The label contains a space, and the TYPE sent for this row uses exactly the
        // same text.
        operators.add(selectedOperator);
        selectedOperator = new Operator("Telenor");
        // Position 9.
        operators.add(selectedOperator);
        selectedOperator = new Operator("Vodafone");
        // Position 10.
        operators.add(selectedOperator);
        selectedOperator = new Operator("Virgin");
        // Position 11, the last row. A new operator needs both an add here and a matching branch
        // in onItemClick; without the branch, taps on its row do nothing.
        operators.add(selectedOperator);
        //Set fixed Size to recyclerview
        recyclerView.setHasFixedSize(true);
        //Set Layout for Recyclerview
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        //Sets an click Listener to recyclerview item
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(context, new RecyclerItemClickListener.OnItemClickListener() {
            // Receives the adapter position of the tapped row. The chain below compares it against
            // fixed numbers instead of reading the Operator at that position, so the labels in
            // operators and the arrays chosen here are linked only by order.
            @Override
            public void onItemClick(View view, int position) {


                // Example: tapping the first row gives position 0. That opens the detail screen
                // with airtelCodes and airtelDescriptions, and TYPE set to the same label as that
                // row.
                if (position == 0) {
                    // Explicit intent to USSDCodeActivity; each branch builds a fresh one.
                    Intent intent = new Intent(USSDMainActivity.this, USSDCodeActivity.class);
                    // Intent extras are found only by key, so the receiving activity must read
                    // these same TYPE, CODE and DESCRIPTION keys.
                    intent.putExtra("TYPE", "Airtel");
                    // The whole String array goes into the intent as a String[] extra, and the
                    // same key is used in every branch.
                    intent.putExtra("CODE", airtelCodes);

                    intent.putExtra("DESCRIPTION", airtelDescriptions);
                    // Starts the detail screen on top of this one. This activity is not finished,
                    // so back from the detail screen returns here.
                    startActivity(intent);

                } else if (position == 1) {
                    // Position 1 follows the same pattern with the aircel arrays.
                    Intent intent = new Intent(USSDMainActivity.this, USSDCodeActivity.class);
                    intent.putExtra("TYPE", "Aircel");
                    intent.putExtra("CODE", aircelCodes);

                    intent.putExtra("DESCRIPTION", aircelDescriptions);
                    startActivity(intent);
                } else if (position == 2) {
                    Intent intent = new Intent(USSDMainActivity.this, USSDCodeActivity.class);
                    intent.putExtra("TYPE", "Bsnl");
                    intent.putExtra("CODE", bsnlCodes);

                    intent.putExtra("DESCRIPTION", bsnlDescriptions);
                    startActivity(intent);
                } else if (position == 3) {
                    // Position 3 sends the idea arrays.
                    Intent intent = new Intent(USSDMainActivity.this, USSDCodeActivity.class);
                    intent.putExtra("TYPE", "Idea");
                    intent.putExtra("CODE", ideaCodes);

                    intent.putExtra("DESCRIPTION", ideaDescriptions);
                    startActivity(intent);
                } else if (position == 4) {
                    Intent intent = new Intent(USSDMainActivity.this, USSDCodeActivity.class);
                    intent.putExtra("TYPE", "Jio");
                    intent.putExtra("CODE", jioCodes);

                    intent.putExtra("DESCRIPTION", jioDescriptions);
                    startActivity(intent);
                } else if (position == 5) {
                    // Position 5 sends the loop arrays, the shortest lists here.
                    Intent intent = new Intent(USSDMainActivity.this, USSDCodeActivity.class);
                    intent.putExtra("TYPE", "Loop");
                    intent.putExtra("CODE", loopCodes);

                    intent.putExtra("DESCRIPTION", loopDescriptions);
                    startActivity(intent);
                } else if (position == 6) {
                    Intent intent = new Intent(USSDMainActivity.this, USSDCodeActivity.class);
                    intent.putExtra("TYPE", "Mtnl");
                    intent.putExtra("CODE", mtnlCodes);

                    intent.putExtra("DESCRIPTION", mtnlDescriptions);
                    startActivity(intent);
                } else if (position == 7) {
                    Intent intent = new Intent(USSDMainActivity.this, USSDCodeActivity.class);
                    intent.putExtra("TYPE", "Reliance");
                    intent.putExtra("CODE", relianceCodes);

                    intent.putExtra("DESCRIPTION", relianceDescriptions);
                    startActivity(intent);
                } else if (position == 8) {
                    Intent intent = new Intent(USSDMainActivity.this, USSDCodeActivity.class);
                    // TYPE here repeats the two-word row label exactly, including the space.
                    intent.putExtra("TYPE", "Tata Docomo");
                    intent.putExtra("CODE", tataDocomoCodes);

                    intent.putExtra("DESCRIPTION", tataDocomoDescriptions);
                    startActivity(intent);

                } else if (position == 9) {
                    Intent intent = new Intent(USSDMainActivity.this, USSDCodeActivity.class);
                    intent.putExtra("TYPE", "Telenor");
                    intent.putExtra("CODE", telenorCodes);

                    intent.putExtra("DESCRIPTION", telenorDescriptions);
                    startActivity(intent);
                } else if (position == 10) {
                    // Position 10 sends the vodafone arrays.
                    Intent intent = new Intent(USSDMainActivity.this, USSDCodeActivity.class);
                    intent.putExtra("TYPE", "Vodafone");
                    intent.putExtra("CODE", vodafoneCodes);

                    intent.putExtra("DESCRIPTION", vodafoneDescriptions);
                    startActivity(intent);
                } else if (position == 11) {
                    // Position 11 is the last branch. Any other position matches nothing, and the
                    // tap is ignored.
                    Intent intent = new Intent(USSDMainActivity.this, USSDCodeActivity.class);
                    intent.putExtra("TYPE", "Virgin");
                    intent.putExtra("CODE", virginCodes);

                    intent.putExtra("DESCRIPTION", virginDescriptions);
                    // Every branch ends by starting the activity, and no branch finishes this
                    // screen, so its back-ad logic runs only when the user leaves it.
                    startActivity(intent);
                }
            }
        }));
        //Initialise adapter
        OperatorAdapter adapter = new OperatorAdapter(this, operators);
        //Set adapter to recyclerview
        recyclerView.setAdapter(adapter);
    }

}
