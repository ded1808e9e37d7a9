#!/bin/bash
# Unzips the AAR/apklib dependencies (classes onto target/classes, res/ to aapt) and makes R for
# the app and for every library package; Robolectric reads the compiled resources from here.
set -e
cd "$(dirname "$0")"
t=$PWD/target; args=(); pk=()
mkdir -p $t/classes $t/generated-sources/r
for a in $t/aar/*.aar $t/aar/*.apklib; do
  [ -e "$a" ] || continue
  d=${a%.*}; mkdir -p "$d"
  (cd "$d" && jar xf "$a")
  [ -f "$d/classes.jar" ] && (cd $t/classes && jar xf "$d/classes.jar")
  [ -d "$d/res" ] && args+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pk+=("$p")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r -F $t/resources.ap_ \
  --extra-packages "$(IFS=:; echo "${pk[*]}")"
mkdir -p $t/test-classes/com/android/tools
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.melravik.app\n' \
  "$t/resources.ap_" "$PWD/src/main/AndroidManifest.xml" > $t/test-classes/com/android/tools/test_config.properties
