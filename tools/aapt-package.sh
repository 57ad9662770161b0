#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aar-files, puts their classes on the
# class path (target/classes), makes their res/ acceptable to Debian's aapt 10, packages app res +
# library res into one resource APK, generates R.java for the app and every library package,
# and writes Robolectric's com/android/tools/test_config.properties.
# usage: aapt-package.sh BASEDIR TARGETDIR            (main)
#        aapt-package.sh BASEDIR TARGETDIR test-classes (only unpack target/aar-files-test into test-classes)
set -euo pipefail
BASE=$(cd "${1:-.}" && pwd); TARGET=${2:-$BASE/target}; mkdir -p "$TARGET"; TARGET=$(cd "$TARGET" && pwd)
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
source "$BASE/tools/aapt1-fixres.sh"

if [ "${3:-}" = test-classes ]; then
  mkdir -p "$TARGET/test-classes"
  for f in "$TARGET"/aar-files-test/*.aar; do [ -e "$f" ] || continue
    mkdir -p "$TARGET/aar-test-tmp/$(basename "$f" .aar)"
    unzip -qo "$f" classes.jar -d "$TARGET/aar-test-tmp/$(basename "$f" .aar)"
  done
  for j in "$TARGET"/aar-test-tmp/*/classes.jar; do unzip -qo "$j" -d "$TARGET/test-classes"; done
  exit 0
fi

AARS=$TARGET/aars; MANIFEST=$BASE/src/main/AndroidManifest.xml
OUT=$TARGET/aapt; GEN=$TARGET/generated-sources/r
rm -rf "$AARS" "$GEN" "$OUT" "$TARGET/aar-assets"; mkdir -p "$AARS" "$GEN" "$OUT/rfull" "$TARGET/classes"
for f in "$TARGET"/aar-files/*.aar; do
  d=$AARS/$(basename "$f" .aar); mkdir -p "$d"
  unzip -qo "$f" -d "$d" -x 'jni/*' 'assets/*' 'proguard.txt' 'lint.jar' 'public.txt' 2>/dev/null || true
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$TARGET/classes"; fi
  for j in "$d"/libs/*.jar; do if [ -e "$j" ]; then unzip -qo "$j" -d "$TARGET/classes"; fi; done
  fixres "$d"
  # the libraries' assets (e.g. threetenabp's time-zone data) go into the one resource APK
  if unzip -l "$f" 'assets/*' >/dev/null 2>&1; then unzip -qo "$f" 'assets/*' -d "$TARGET/aar-assets"; fi
done
mkdir -p "$TARGET/aar-assets/assets"

args=(-A "$TARGET/aar-assets/assets" -S "${APP_RES:-$TARGET/app-res}")
for d in "$AARS"/*/; do d=${d%/}
  [ -f "$d/AndroidManifest.xml" ] || continue
  # legacy support library: its resources clash with AndroidX's (same names, other attr formats);
  # its R class is generated below from the AndroidX table (the names are the same)
  case $(basename "$d") in com.android.support.*|android.arch.*) continue;; esac
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then args+=(-S "$d/res"); fi
done
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
# one aapt run: resource table for app + all libraries; R.java for the app package only
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" -I "$FRAMEWORK" "${args[@]}" \
  -F "$OUT/resources.ap_" -J "$OUT/rfull"
APP_R=$OUT/rfull/${APP_PKG//.//}/R.java
# legacy support library: stub resources for names its R.txt has but the AndroidX table lacks
# (e.g. drawable/abc_text_select_handle_left_mtrl_dark, removed from AndroidX appcompat 1.7)
STUBS=$OUT/support-stubs/res/values; rm -rf "$OUT/support-stubs"
for d in "$AARS"/com.android.support.*/; do d=${d%/}
  [ -s "$d/R.txt" ] || continue
  awk -v rjava="$APP_R" 'BEGIN { while ((getline l < rjava) > 0) {
        if (match(l, /class [a-z_]+ /)) t = substr(l, RSTART + 6, RLENGTH - 7)
        if (match(l, /int(\[\])? [A-Za-z0-9_]+ *=/)) { n = substr(l, RSTART, RLENGTH - 1); sub(/int(\[\])? /, "", n); sub(/ +$/, "", n); have[t " " n] = 1 } } }
      !(($2 " " $3) in have) { print $2, $3 }' "$d/R.txt"
done | sort -u > "$OUT/support-missing.txt"
if [ -s "$OUT/support-missing.txt" ]; then
  mkdir -p "$STUBS"
  awk 'BEGIN { print "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>" }
       $1 == "drawable" { print "  <drawable name=\"" $2 "\">#00000000</drawable>" }
       $1 == "color"    { print "  <color name=\"" $2 "\">#00000000</color>" }
       $1 == "bool"     { print "  <bool name=\"" $2 "\">false</bool>" }
       $1 == "string"   { print "  <string name=\"" $2 "\">sans-serif</string>" }
       $1 == "dimen"    { print "  <dimen name=\"" $2 "\">0dp</dimen>" }
       $1 == "integer"  { print "  <integer name=\"" $2 "\">0</integer>" }
       $1 == "id"       { print "  <item type=\"id\" name=\"" $2 "\"/>" }
       $1 == "attr"     { print "  <attr name=\"" $2 "\" format=\"reference\"/>" }
       $1 == "style"    { print "  <style name=\"" $2 "\"/>" }
       $1 == "layout"   { print "  <item type=\"layout\" name=\"" $2 "\">@null</item>" }
       END { print "</resources>" }' "$OUT/support-missing.txt" > "$STUBS/stubs.xml"
  aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$MANIFEST" -I "$FRAMEWORK" "${args[@]}" -S "$OUT/support-stubs/res" \
    -F "$OUT/resources.ap_" -J "$OUT/rfull"
fi
mkdir -p "$GEN/${APP_PKG//.//}"
awk -v pkg="$APP_PKG" -f "$BASE/tools/slim-r.awk" "$APP_R" > "$GEN/${APP_PKG//.//}/R.java"
# the two library packages that live in the tree (com.jalrenia, com.garmevex) have no AAR: their R
# is the app's table too
for pkg in com.jalrenia.rangedatepicker com.garmevex.libs.centericonbutton; do
  mkdir -p "$GEN/${pkg//.//}"
  awk -v pkg="$pkg" -f "$BASE/tools/slim-r.awk" "$APP_R" > "$GEN/${pkg//.//}/R.java"
done
# each library's R: the app's ids, only the fields its R.txt names (what the Android Gradle plugin does)
for d in "$AARS"/*/; do d=${d%/}
  [ -s "$d/R.txt" ] && [ -f "$d/AndroidManifest.xml" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  mkdir -p "$GEN/${pkg//.//}"
  awk -v pkg="$pkg" -v rtxt="$d/R.txt" -f "$BASE/tools/slim-r.awk" "$APP_R" > "$GEN/${pkg//.//}/R.java"
done

# Robolectric reads this from the test class path
mkdir -p "$TARGET/test-classes/com/android/tools"
cat > "$TARGET/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$OUT/resources.ap_
android_custom_package=$APP_PKG
PROPS
