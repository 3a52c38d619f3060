#!/usr/bin/env bash
# Android resources for the Maven build (run by antrun in generate-sources):
# unpacks each AAR (classes onto the class path, res into the link), links the app's res with
# aapt2 (package id 0x7e, ids pinned), writes R for the app and for every library package, and
# the data-binding classes that the first commit lacks.
# Environment (from pom.xml): OUT GEN MERGED CLASSES TEST_CLASSES AARS FRAMEWORK JETIFIER
set -euo pipefail
APP=src/main
PKG=com.selvelin.server.ctsair
STUBS_RES=stubs/src/main
mkdir -p "$OUT/aar" "$OUT/compiled" "$CLASSES" "$TEST_CLASSES"
rm -rf "$GEN"; mkdir -p "$GEN"

overlays=()
libs=()   # package:R.txt
unpack() { # $1 aar, $2 class dir
  local name dir
  name=$(basename "$1" .aar); dir="$OUT/aar/$name"
  if [ ! -d "$dir" ] || [ "$1" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$1" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$2"
    for j in "$dir"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$2"; done
    touch "$dir"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    if [ ! -f "$OUT/compiled/$name.flata" ] || [ "$dir" -nt "$OUT/compiled/$name.flata" ]; then
      aapt2 compile --dir "$dir/res" -o "$OUT/compiled/$name.flata"
    fi
    overlays+=(-R "$OUT/compiled/$name.flata")
  fi
  if [ -s "$dir/R.txt" ]; then
    libs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1):$dir/R.txt")
  fi
}
# SmartRefreshLayout's AARs still name the old support library: jetify them first.
mkdir -p "$OUT/jetified"
for aar in "$AARS"/main/refresh-*.aar; do
  out="$OUT/jetified/$(basename "$aar")"
  if [ ! -f "$out" ] || [ "$aar" -nt "$out" ]; then
    java -cp "$JETIFIER/*" build/Jetify.java "$aar" "$out"
  fi
done
for aar in "$AARS"/main/*.aar; do
  case "$(basename "$aar")" in refresh-*) aar="$OUT/jetified/$(basename "$aar")";; esac
  unpack "$aar" "$CLASSES"
done
for aar in "$AARS"/test/*.aar; do [ -f "$aar" ] && unpack "$aar" "$TEST_CLASSES"; done

# The stand-ins' own resources (package from their manifest), then the app's, last so they win.
if [ -d "$STUBS_RES/res" ]; then
  aapt2 compile --dir "$STUBS_RES/res" -o "$OUT/compiled/stubs.flata"
  overlays+=(-R "$OUT/compiled/stubs.flata")
  libs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$STUBS_RES/stubs-manifest.xml"):$STUBS_RES/R.txt")
fi
rm -f "$OUT/compiled/app.flata"
aapt2 compile --dir "$APP/res" -o "$OUT/compiled/app.flata"
overlays+=(-R "$OUT/compiled/app.flata")

# Pins: every string number the code writes comes from the first commit's string table; the other
# numbers that the code writes are listed in resource-ids.txt.
{ python3 build/rjava.py stable-ids "$PKG" "$APP/java/com/selvelin/server/ctsair/R\$string.java"
  grep -v '^#' "$APP/resource-ids.txt"; } > "$OUT/stable-ids.txt"

assets=()
[ -d "$APP/assets" ] && assets=(-A "$APP/assets")
aapt2 link -o "$OUT/resources.apk" -I "$FRAMEWORK" --manifest "$APP/AndroidManifest.xml" \
  --package-id 0x7e --allow-reserved-package-id --auto-add-overlay \
  --stable-ids "$OUT/stable-ids.txt" --java "$GEN" --output-text-symbols "$OUT/R.txt" \
  "${assets[@]}" "${overlays[@]}"

python3 build/rjava.py libraries "$OUT/R.txt" "$GEN" "${libs[@]}"
# Binding classes that the first commit lacks, from their layouts
python3 build/databinding.py "$APP/res" "$MERGED" "$GEN"
