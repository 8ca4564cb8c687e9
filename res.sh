#!/usr/bin/env bash
# Unpacks the AAR dependencies copied to target/aar (classes into target/classes, resources beside),
# then compiles the app's resources and assets with aapt into R classes and a resource package for Robolectric.
set -euo pipefail
T=target; mkdir -p $T/classes $T/aar-x $T/generated-sources/r $T/classes/com/android/tools
M=001_com/src/main/AndroidManifest.xml
S=(); for r in 001_com/src/main/res 002_frame/src/main/res; do [ -d $r ] && S+=(-S $r); done
A=(); for a in 001_com/src/main/assets 002_frame/src/main/assets; do [ -d $a ] && A+=(-A $a); done
P=(com.belredex.xqll)
for a in $T/aar/*.aar; do
  n=$(basename "$a" .aar); d=$T/aar-x/$n; rm -rf "$d"; mkdir -p "$d"
  (cd "$d" && unzip -qo "../../../$a" classes.jar AndroidManifest.xml 'res/*' 2>/dev/null || true)
  [ -f "$d/classes.jar" ] && (cd $T/classes && unzip -qo "../aar-x/$n/classes.jar" -x 'META-INF/*')
  [ -d "$d/res" ] && find "$d/res" -name "*.xml" -path "*values*" -exec sed -i -E "s#<id name=(\"[^\"]*\")( ?/>)#<item type=\"id\" name=\1\2#g" {} +
  if [ -d "$d/res" ]; then S+=(-S "$d/res"); P+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)"); fi
done
IFS=:; extra="${P[*]}"; unset IFS
# The app's own R (com.elvaza.calendar.R) is in the sources; aapt writes R for the packages that import one.
aapt package -f -m --auto-add-overlay -M $M "${S[@]}" "${A[@]}" -J $T/generated-sources/r \
  -I /usr/share/android-framework-res/framework-res.apk -F $T/resources.ap_ \
  --custom-package com.android.point --extra-packages "$extra"
cat > $T/classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/$M
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.android.point
P
