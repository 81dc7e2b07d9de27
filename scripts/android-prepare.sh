#!/bin/sh
# Unpacks the AARs that Maven copied into target/aar-main and target/aar-test, puts their classes on
# the class paths (target/classes, target/test-classes), makes R and the resource APK with aapt, and
# writes the config that tells Robolectric where they are.
set -e
cd "$(dirname "$0")/.."
T=$PWD/target
RES=""
PKGS=""
for scope in main test; do
  out=$T/classes
  [ $scope = test ] && out=$T/test-classes
  mkdir -p "$out"
  for aar in "$T"/aar-$scope/*.aar; do
    [ -f "$aar" ] || continue
    [ $scope = test ] && [ -f "$T/aar-main/$(basename "$aar")" ] && continue
    x=$T/aar-x/$(basename "$aar" .aar)
    rm -rf "$x" && mkdir -p "$x" && (cd "$x" && jar xf "$aar")
    for j in "$x"/classes.jar "$x"/libs/*.jar; do
      [ -f "$j" ] && (cd "$out" && jar xf "$j")
    done
    if [ $scope = main ]; then
      [ -d "$x/res" ] && RES="$RES -S $x/res"
      if [ -s "$x/R.txt" ]; then
        PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)"
      fi
    fi
  done
done
# Kotlin 2 module files brought by test AARs crash the Kotlin 1.7 compiler
rm -f "$T"/test-classes/META-INF/*.kotlin_module
mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -S src/main/res $RES -I /usr/share/android-framework-res/framework-res.apk \
  -J "$T/generated-sources/r" --extra-packages "com.sobot.chat$PKGS" -F "$T/resources.ap_"
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.dradavio.android.app
PROPS
