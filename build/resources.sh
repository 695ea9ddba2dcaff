#!/usr/bin/env bash
# Unpacks the aars that Maven copied into target/aars, puts their classes on the class path,
# makes R with Debian's aapt and writes the config that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
out=target
res=(-S src/main/res)
packages=com.melvetix.common:com.belvalin.android.library.uikit
for aar in "$out"/aars/*.aar; do
  dir="${aar%.aar}"
  rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$out/classes"
  done
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  packages+=":$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)"
done
for aar in "$out"/test-aars/*.aar; do
  [ -f "$out/aars/${aar##*/}" ] && continue
  mkdir -p "$out/test-classes" && unzip -q -o -j "$aar" classes.jar -d "${aar%.aar}"
  unzip -q -o "${aar%.aar}/classes.jar" -d "$out/test-classes"
done
mkdir -p "$out/generated-sources/r"
aapt package -f -m --auto-add-overlay -J "$out/generated-sources/r" -M src/main/AndroidManifest.xml \
  "${res[@]}" -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$packages" -F "$out/resources.ap_"
mkdir -p "$out/classes/com/android/tools"
cat > "$out/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$out/resources.ap_
PROPS
