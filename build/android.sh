#!/usr/bin/env bash
# Android part of the Maven build (Maven runs it in generate-sources): unpacks the AARs that
# Maven resolved (classes into target/classes, res/ to aapt), runs Debian's aapt once for R.java
# and the resource APK, and writes the test config that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
t=$PWD/target
rm -rf "$t/aars" "$t/generated-sources/r"
mkdir -p "$t/aars" "$t/generated-sources/r" "$t/classes" "$t/test-classes/com/android/tools"
res=()
pkgs=()
IFS=':' read -ra list < "$t/aars.txt" || true
for aar in "${list[@]}"; do
  d=$t/aars/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$t/classes"
  done
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J "$t/generated-sources/r" -F "$t/resources.ap_"
# The app's own R$styleable is src/main/java/com/obviro/statuses/R.styleable.kt: drop aapt's one.
r=$t/generated-sources/r/com/obviro/statuses/R.java
awk '/^    public static final class styleable/{skip=1} !skip{print} skip&&/^    }/{skip=0}' "$r" > "$r.tmp"
mv "$r.tmp" "$r"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<CONF
android_resource_apk=$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.obviro.statuses
CONF
