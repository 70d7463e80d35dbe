#!/usr/bin/env bash
# Stages the sources that the build compiles: every file under src/main/java except those that
# build/excluded-sources.txt names (paths under src/main/java, one a line; '#' starts a comment).
# usage: sources.sh <basedir> <target-dir>
set -euo pipefail
BASE=$1; OUT=$2/included-java
rm -rf "$OUT"; mkdir -p "$OUT"
cp -al "$BASE/src/main/java/." "$OUT/"
sed -e 's/#.*//' -e 's/[[:space:]]*$//' "$BASE/build/excluded-sources.txt" | grep -v '^$' | (cd "$OUT" && xargs -r rm -f --)
echo "sources: $(find "$OUT" -name '*.kt' -o -name '*.java' | wc -l) files staged, $(grep -cv '^\s*\(#\|$\)' "$BASE/build/excluded-sources.txt") left out"
