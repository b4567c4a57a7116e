#!/bin/bash
# Compiles the resources of the app and of each library (AAR) with Debian's aapt2 into the R
# classes (app and libraries) and the resource package that Robolectric reads, and unpacks the
# libraries' classes into the classes directory, so that they are on the class path.
# Usage: tools/aapt.sh <build directory> <framework-res.apk> <classes directory>
set -e
out=$1
framework=$2
classes=$3
mkdir -p "$out/aapt/flat" "$out/aar" "$out/generated-sources/r" "$classes"
packages=()
overlays=()
for aar in "$out"/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$out/aar/$name"
  if [ ! -f "$dir/.unpacked" ]; then
    rm -rf "$dir"
    unzip -q -o "$aar" -d "$dir"
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      aapt2 compile --dir "$dir/res" -o "$out/aapt/flat/$name.zip"
    fi
    touch "$dir/.unpacked"
  fi
  if [ ! -f "$classes/.aar-$name" ]; then
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes"
    done
    touch "$classes/.aar-$name"
  fi
  package=$(tr '\n' ' ' < "$dir/AndroidManifest.xml" | sed -n 's/.*package="\([^"]*\)".*/\1/p')
  [ -n "$package" ] && packages+=("$package")
  [ -f "$out/aapt/flat/$name.zip" ] && overlays+=(-R "$out/aapt/flat/$name.zip")
done
stamp="$out/aapt/app.ap_"
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
if [ -f "$stamp" ] && [ -z "$(find src/main/res "${assets[@]:1}" src/main/AndroidManifest.xml -newer "$stamp" | head -1)" ]; then
  exit 0
fi
rm -rf "$out/generated-sources/r"
aapt2 compile --dir src/main/res -o "$out/aapt/flat/app.zip"
aapt2 link -I "$framework" --manifest src/main/AndroidManifest.xml -o "$stamp" \
  --java "$out/generated-sources/r" --auto-add-overlay --no-version-vectors \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  "${overlays[@]}" -R "$out/aapt/flat/app.zip" "${assets[@]}"
