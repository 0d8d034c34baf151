#!/usr/bin/env bash
# Does what Gradle would for the AARs: puts their classes on the class path and links every
# resource (theirs and the app's) with Debian's aapt2 into target/resources.ap_ and R classes.
set -euo pipefail
cd "$(dirname "$0")"
t=target
rm -rf "$t/aar-x" "$t/flat" "$t/generated-sources/r"
mkdir -p "$t/aar-x" "$t/flat" "$t/classes" "$t/generated-sources/r"
packages=()
libs=()
for aar in "$t"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$t/aar-x/$name"
    unzip -qo "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
        unzip -qo "$dir/classes.jar" -d "$t/classes"
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        aapt2 compile --dir "$dir/res" -o "$t/flat/$name.zip"
        libs+=(-R "$t/flat/$name.zip")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
aapt2 compile --dir src/main/res -o "$t/flat/app.zip"
extra=$(IFS=:; echo "${packages[*]}")
aapt2 link -o "$t/resources.ap_" -I "$t"/framework/android-all-14-robolectric-10818077.jar \
    --manifest src/main/AndroidManifest.xml --java "$t/generated-sources/r" --auto-add-overlay \
    --extra-packages "$extra" "${libs[@]}" "$t/flat/app.zip"
