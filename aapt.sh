#!/bin/bash
# Android resources and AAR/apklib dependencies for Maven. Run by exec-maven-plugin in
# generate-sources, after maven-dependency-plugin copied every aar/apklib dependency to target/aar.
#  - each AAR's classes.jar is unzipped into target/classes, where javac and surefire see it;
#  - each apklib's src/ is copied into target/generated-sources/android (a compile source root);
#  - Debian's aapt compiles src/main/res plus every library's res/ into R.java files (the app's
#    and one per library package) and the resource apk target/resources.ap_;
#  - Robolectric is told where the manifest and that apk are (test_config.properties).
set -euo pipefail
shopt -s nullglob
cd "$(dirname "$0")"
T=$PWD/target GEN=$PWD/target/generated-sources/android
pkg() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -n1; }
rm -rf "$GEN" "$T/aar-x" && mkdir -p "$GEN" "$T/aar-x" "$T/classes" "$T/test-classes/com/android/tools"
res=() pkgs=() assets=()
if [ -d src/main/assets ]; then assets=(-A src/main/assets); fi
for a in "$T"/aar/*.aar "$T"/aar/*.apklib; do
  d=$T/aar-x/$(basename "$a")
  unzip -q "$a" -d "$d"
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$T/classes"; fi
  if [ -d "$d/src" ]; then cp -r "$d/src/." "$GEN/"; fi
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then res+=(-S "$d/res"); pkgs+=("$(pkg "$d/AndroidManifest.xml")"); fi
done
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J "$GEN" -F "$T/resources.ap_"
# android-all, unlike the SDK's android.jar, has LinearLayout's hidden protected
# hasDividerBeforeChildAt, which ViewPagerIndicator 2.4.1's private method of that name clashes with.
sed -i 's/\bhasDividerBeforeChildAt\b/vpiHasDividerBeforeChildAt/g' "$GEN/com/viewpagerindicator/IcsLinearLayout.java"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$(pkg src/main/AndroidManifest.xml)
PROPS
