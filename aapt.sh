#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs, builds R and the resource table with Debian's
# aapt, and writes the file through which Robolectric finds the app. $1 = the build directory.
set -e
T=${1:-target}; S=""; P="app.quran:app.quran.bookmark:app.quran.ui4"
mkdir -p $T/classes $T/generated-sources/r $T/test-classes/com/android/tools $T/assets
# The assets: src/main/assets as they are, and each database built from its SQL text in src/main/sql.
[ -d src/main/assets ] && cp -r src/main/assets/. $T/assets/
for f in src/main/sql/*.sql; do [ -f "$f" ] || continue
  db=$T/assets/$(basename $f .sql).db; rm -f $db; sqlite3 $db < $f
done
for f in $T/aar/*.aar; do d=$T/aar/$(basename $f .aar); unzip -qo $f -d $d
  [ -d "$d/res" ] && S="$S -S $d/res"
  P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/classes
  for j in $d/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes; done
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S -A $T/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/app.ap_ --extra-packages $P
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$T/assets
android_resource_apk=$T/app.ap_
android_custom_package=com.sylalor.dev.alquranperkata
P
