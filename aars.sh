#!/usr/bin/env bash
# Maven puts no AAR on a class path. This unpacks every AAR that maven-dependency-plugin copied to
# target/aars, puts its classes.jar into target/classes, and links the app's resources with the
# libraries' through Debian's aapt: R for the app and for each library package, and the resource
# apk that Robolectric loads. Argument: the framework-res.apk to link against.
set -euo pipefail
framework=$1
aars=target/aars
rm -rf "$aars/unpacked" target/generated-sources/r
mkdir -p "$aars/unpacked" target/classes target/generated-sources/r
res=()
packages=()
for aar in "$aars"/*.aar; do
    dir="$aars/unpacked/$(basename "$aar" .aar)"
    unzip -qo "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d target/classes; fi
    if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I "$framework" -J target/generated-sources/r -F target/resources.ap_ \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"
