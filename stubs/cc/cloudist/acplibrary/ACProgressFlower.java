// Stand-in for the ACProgressFlower library (cc.cloudist.acplibrary): the progress-flower loading
// dialog and its Builder, with only the members the app calls. The dialog shows a plain spinner
// (the direction and colours are taken and not used).
package cc.cloudist.acplibrary;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

public class ACProgressFlower extends Dialog {

    public ACProgressFlower(Builder builder) {
        super(builder.context);
        setContentView(new ProgressBar(builder.context));
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder direction(int direction) {
            return this;
        }

        public Builder themeColor(int themeColor) {
            return this;
        }

        public Builder fadeColor(int fadeColor) {
            return this;
        }

        public ACProgressFlower build() {
            return new ACProgressFlower(this);
        }
    }
}
