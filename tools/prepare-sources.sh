#!/usr/bin/env bash
# Gathers the main sources that the build compiles into target/src-main: src/main/java less the
# patterns in build-excludes.txt (see README: files left out of the build), plus the library
# stand-ins in stubs/libs/java. Also copies src/main/res to target/app-res and adds a public.xml that
# pins, for each resource res/ defines, the id the hand-written R.java gives it (tools/pin-ids.py).
# usage: prepare-sources.sh BASEDIR TARGETDIR
set -euo pipefail
BASE=$(cd "${1:-.}" && pwd); TARGET=${2:-$BASE/target}; mkdir -p "$TARGET"; TARGET=$(cd "$TARGET" && pwd)
SRC=$TARGET/src-main
rm -rf "$SRC"; mkdir -p "$SRC"
cp -a "$BASE/src/main/java/." "$SRC/"
if [ -d "$BASE/stubs/libs/java" ]; then cp -a "$BASE/stubs/libs/java/." "$SRC/"; fi
shopt -s globstar nullglob
while IFS= read -r line || [ -n "$line" ]; do
  line=${line%%#*}; line=$(echo "$line" | xargs)
  [ -n "$line" ] || continue
  ( cd "$SRC" && for f in $line; do rm -rf -- "$f"; done )
done < "$BASE/build-excludes.txt"
find "$SRC" -depth -type d -empty -delete
RES=$TARGET/app-res
rm -rf "$RES"; mkdir -p "$RES"
if [ -d "$BASE/src/main/res" ]; then cp -a "$BASE/src/main/res/." "$RES/"; fi
mkdir -p "$RES/values"
python3 "$BASE/tools/pin-ids.py" "$RES" "$BASE/src/main/java/com/dalnedor/android/R.java"
