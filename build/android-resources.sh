#!/usr/bin/env bash
# Build step run by Maven (antrun, generate-sources): unpacks the androidx AARs that
# dependency:copy-dependencies left in target/aars/{main,test}, puts their classes into
# target/classes (test-only ones into target/test-classes), and runs Debian's aapt over the
# app's resources and theirs. aapt writes the R classes to target/generated-sources/r and the
# resource apk that Robolectric reads to target/resources.ap_.
# Usage: android-resources.sh TARGET_DIR FRAMEWORK_RES_APK
set -euo pipefail
target=$1
framework=$2
base=$(cd "$target/.." && pwd)
res=()
packages=()
for scope in main test; do
    out=$target/classes
    [ "$scope" = test ] && out=$target/test-classes
    mkdir -p "$out"
    for aar in "$target"/aars/"$scope"/*.aar; do
        [ -e "$aar" ] || continue
        # the test scope's copy also holds the main AARs, already unpacked
        [ "$scope" = test ] && [ -e "$target/aars/main/$(basename "$aar")" ] && continue
        dir=$target/aars/unpacked/$(basename "$aar" .aar)
        rm -rf "$dir"
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -e "$jar" ] && unzip -q -o "$jar" -d "$out" -x 'META-INF/*'
        done
        if [ "$scope" = main ] && [ -d "$dir/res" ]; then
            res+=(-S "$dir/res")
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
        fi
    done
done
# Robolectric's temporary files (surefire's -Djava.io.tmpdir)
mkdir -p "$target/generated-sources/r" "$target/tmp"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" \
    -I "$framework" \
    -S "$base/src/main/res" "${res[@]}" \
    -A "$base/src/main/assets" \
    --extra-packages "$extra" \
    -J "$target/generated-sources/r" \
    -F "$target/resources.ap_"
