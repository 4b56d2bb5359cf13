#!/bin/bash
# Unpacks target/aars, fixes their res for aapt v1, generates R and target/resources.ap_.
set -euo pipefail
cd "$(dirname "$0")/.."
command -v aapt >/dev/null && [ -f /usr/share/android-framework-res/framework-res.apk ] || { echo "need: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
T=$PWD/target U=$PWD/target/aars-unpacked PKG=com.pellavan.block.puzzle.games
rm -rf "$U" "$T/generated-sources/r"
mkdir -p "$U" "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
S=() X=()
for a in "$T"/aars/*.aar; do
  d=$U/$(basename "$a" .aar)
  unzip -qo "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ ! -f "$j" ] || unzip -qo "$j" -d "$T/classes"; done
  r=$d/res
  [ -n "$(ls -A "$r" 2>/dev/null)" ] || continue
  rm -rf "$r"/*-v3[1-9]* "$r"/*-v[4-9][0-9]*
  find "$r" -name '*.xml' -exec sed -i -e 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g' \
    -e 's|<dimen \(name="[^"]*"\)>\([0-9.]*%\)</dimen>|<item \1 type="dimen" format="fraction">\2</item>|' \
    -e 's|<attr format="[^"]*" name="android:|<attr name="android:|' \
    -e '/<attr name="android:lStar"\/>/d' {} +
  find "$r" -path '*/layout*' -name '*.xml' -exec sed -i 's|="@id/|="@+id/|g' {} +
  if grep -qs '<macro ' "$r/values/values.xml"; then
    sed -n 's|.*<macro name="\([^"]*\)">\([^<]*\)</macro>.*|s#@macro/\1\\b#\2#g|p' "$r/values/values.xml" > "$U/macros.sed"
    sed -i '/<macro /d' "$r/values/values.xml"
    grep -rl '@macro/' "$r" | xargs sed -i -f "$U/macros.sed"
  fi
  S+=(-S "$r")
  [ ! -s "$d/R.txt" ] || X+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
find "$T/classes" -name module-info.class -delete
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${S[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$T/generated-sources/r" \
  --extra-packages "$(printf '%s\n' "${X[@]}" | sort -u | paste -sd:)" -F "$T/resources.ap_"
for f in $(grep -rl 'int\[\] ColorStateListItem = ' "$T/generated-sources/r"); do
  awk '/int\[\] ColorStateListItem = /{a=1} a&&/0x7f/{n=gsub(/0x0101/,"&");sub(/0x7f/,"0x01010647, 0x7f");a=0}
    /int ColorStateListItem_/&&!/_android_/{sub(/[0-9]+;/,($NF+1)";")} 1
    /int ColorStateListItem_android_color =/{print "        public static final int ColorStateListItem_android_lStar = " n ";"}' "$f" > "$f.t" && mv "$f.t" "$f"
done
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  "$PWD/src/main/AndroidManifest.xml" "$T/resources.ap_" "$PKG" > "$T/test-classes/com/android/tools/test_config.properties"
