#!/usr/bin/env bash
# Developer helper (not used by CI): compiles a private copy of the work tree so several people can
# build at once. usage: tools/dev-compile.sh NAME [maven goal, default: compile]
set -uo pipefail
NAME=${1:?name}; GOAL=${2:-compile}
SRC=$(cd "$(dirname "$0")/.." && pwd); DST=/work/build/$NAME
mkdir -p "$DST"
# copy everything but target/ and .git/ (keep the copy's target for speed)
( cd "$SRC" && tar --exclude=./target --exclude=./.git -cf - . ) | ( cd "$DST" && rm -rf src stubs tools pom.xml build-excludes.txt && tar -xf - )
cd "$DST"
mvn -o -B $GOAL > compile.log 2>&1; rc=$?
grep -E "^\[ERROR\]|^e: | error: |^ERROR" compile.log | grep -v -E 'To see the full stack|Re-run Maven|For more information|^\[ERROR\] *$|Help 1|-> \[Help' | sed "s#$DST/target/src-main/#src/#; s#file://##" | head -${LINES_MAX:-400}
echo "exit=$rc (full log: $DST/compile.log)"
