#!/usr/bin/env bash
# Puts every unpacked AAR's classes on the class path (target/classes), links the app's res/ with the
# AARs' res/ through Debian's aapt (R for the app and each library package), and writes Robolectric's
# test_config.properties for this checkout. Run by the build (pom.xml), with the checkout as $1.
set -euo pipefail
base=$(cd "$1" && pwd)
t=$base/target
mkdir -p "$t/classes" "$t/generated-sources/r" "$t/classes/com/android/tools"
res_args=() extra=()
for a in "$t"/aars/*.aar; do
  d=${a%.aar}
  [ -d "$d" ] || unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -x 'META-INF/*' -d "$t/classes"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -x 'META-INF/*' -d "$t/classes"; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
    extra+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
packages=$(IFS=:; echo "${extra[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" \
  "${res_args[@]}" "${assets[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$t/generated-sources/r" -F "$t/resources.ap_" --extra-packages "$packages"
cat > "$t/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.gallanix.brileto.contacts.numberlocation
PROPS
