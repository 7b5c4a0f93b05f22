#!/usr/bin/env bash
# Unpacks the AAR dependencies (classes onto the class path, res and assets for aapt) and runs
# Debian's aapt once to make R.java for the app and every library, and target/resources.ap_.
# Called by Maven at generate-sources: prepare-resources.sh <target dir> <framework-res.apk>
set -euo pipefail
target=$1
framework=$2
base=$(cd "$(dirname "$0")/.." && pwd)
aars=$target/aars
work=$target/aar-unpacked
gen=$target/generated-sources/r
assets=$target/merged-assets
mkdir -p "$work" "$gen" "$assets" "$target/classes" "$target/test-classes"

# Data-binding layouts (<layout> root) become plain layouts, as the data-binding compiler would
# leave them: the <layout> and <data> wrappers go and their xmlns move onto the inner root.
src=$base/src/main/res
out=$target/res-stripped
rm -rf "$out"; mkdir -p "$out"; cp -r "$src/." "$out/"
for f in "$out"/layout*/*.xml; do
  grep -q '<layout' "$f" || continue
  awk '
    BEGIN { state = 0; ns = "" }
    state == 0 && /<layout/ { state = 1 }
    state == 1 {                      # inside the <layout ...> start tag: collect xmlns
      line = $0
      while (match(line, /xmlns:[A-Za-z]+="[^"]*"/)) {
        ns = ns " " substr(line, RSTART, RLENGTH); line = substr(line, RSTART + RLENGTH)
      }
      if ($0 ~ />[ \t]*$/) state = 2
      next
    }
    state == 2 && /<data[ \t>\/]/ {   # skip <data> ... </data> or <data/>
      if ($0 ~ /\/>[ \t]*$/ || $0 ~ /<\/data>/) next
      state = 3; next
    }
    state == 3 { if ($0 ~ /<\/data>/) state = 2; next }
    state == 2 && /^[ \t]*<[A-Za-z]/ { # the inner root: add the namespaces after its name
      sub(/<[A-Za-z0-9_.]+/, "&" ns); state = 4; print; next
    }
    /<\/layout>/ { next }
    { print }
  ' "$f" > "$f.tmp" && mv "$f.tmp" "$f"
done

res_args=(-S "$out")
packages=()
[ -d "$base/src/main/assets" ] && cp -r "$base/src/main/assets/." "$assets/"
for scope_dir in "$aars"/*; do
  [ -d "$scope_dir" ] || continue
  scope=$(basename "$scope_dir")
  classes=$target/classes
  [ "$scope" = test ] && classes=$target/test-classes
  for aar in "$scope_dir"/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$work/$name
    if [ ! -f "$dir/.done" ]; then
      rm -rf "$dir"; mkdir -p "$dir"
      unzip -q -o "$aar" -d "$dir"
      touch "$dir/.done"
    fi
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$classes" -x "META-INF/*" 2>/dev/null || [ $? -eq 11 ]; fi
    done
    [ "$scope" = test ] && continue
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      res_args+=(-S "$dir/res")
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
      [ -n "$pkg" ] && packages+=("$pkg")
    fi
    [ -d "$dir/assets" ] && cp -r "$dir/assets/." "$assets/"
  done
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
  "${res_args[@]}" -A "$assets" -J "$gen" \
  ${extra:+--extra-packages "$extra"} \
  -F "$target/resources.ap_"
