#!/bin/bash
# Run by exec-maven-plugin (generate-sources) in ${project.basedir}, after
# maven-dependency-plugin copied the AARs to target/aar/<scope>/.
# $1 = colon-separated --extra-packages for R.java
set -euo pipefail
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
T=$PWD/target
rm -rf "$T/generated-sources/r"   # aapt never deletes R.java of packages dropped from --extra-packages
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"

# unpack each AAR; its classes.jar (+ libs/*.jar) goes to target/classes, or to
# target/test-classes for test-scope AARs (androidx.test:monitor from Robolectric)
RES=(-S src/main/res)    # app res first: it wins; AAR res dirs are overlays
for a in "$T"/aar/*/*.aar; do
  scope=$(basename "$(dirname "$a")"); u="$T/aar-unpacked/$(basename "$a" .aar)"
  rm -rf "$u"; mkdir -p "$u"; unzip -qo "$a" -d "$u"
  dest="$T/classes"; [ "$scope" = test ] && dest="$T/test-classes"
  for j in "$u"/classes.jar "$u"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$dest"; fi
  done
  if [ "$scope" != test ] && [ -d "$u/res" ]; then RES+=(-S "$u/res"); fi
done

ASSETS=(); [ -d src/main/assets ] && ASSETS=(-A src/main/assets)
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -I "$FRAMEWORK" "${RES[@]}" "${ASSETS[@]}" \
  -J "$T/generated-sources/r" --extra-packages "$1" \
  -F "$T/resources.ap_"

# read by Robolectric 4.18.1 (DefaultManifestFactory, binary resources mode)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
PROPS
