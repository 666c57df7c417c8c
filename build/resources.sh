#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied, puts their classes on the class paths,
# links the app's and the libraries' resources with Debian's aapt into R and target/resources.ap_,
# and writes the config that tells Robolectric where they are.
set -euo pipefail
T=${1:-target}; A=$T/aar
rm -rf $A $T/generated-sources/r; mkdir -p $A $T/classes $T/test-classes $T/generated-sources/r
unpack() { # aar, class folder
  local d=$A/$(basename "$1" .aar)
  [ -d "$d" ] && return 0
  unzip -qo "$1" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qqo "$j" -d "$2" -x 'META-INF/*'; done
  return 0
}
for f in $T/aars/main/*.aar; do unpack "$f" $T/classes; done
for f in $T/aars/test/*.aar; do unpack "$f" $T/test-classes; done
# aapt1 rejects a format on android: attributes that the framework already defines
find $A -path '*/res/values*' -name '*.xml' -exec sed -i -E \
  -e 's/<attr format="[^"]*" (name="android:[A-Za-z]+")/<attr \1/g' {} +
res=(); pkgs=()
for d in $A/*/; do
  [ -d "$d/res" ] || continue
  res+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" -J $T/generated-sources/r -F $T/resources.ap_
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.vr9.cv62.tvl
PROPS
