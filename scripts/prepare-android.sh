#!/usr/bin/env bash
# Android side of the Maven build (generate-sources): unpacks the AAR dependencies onto the class paths,
# links src/main/res with Debian's aapt into target/resources.ap_ and the R classes, stages the sources
# that the compilers build (src/main/java, stubs/ and src/test/java, less the files named in build-excluded.txt)
# and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aar $T/classes $T/test-classes $T/generated-r

unpack() { # $1 = aar file, $2 = classes dir
  local name; name=$(basename "$1" .aar)
  local dir=$T/aar/$name
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$1" -d "$dir"
    # aapt v1 does not know these newer forms; rewrite them with the same meaning
    if [ -d "$dir/res" ]; then
      grep -rl '<id name=' "$dir/res" 2>/dev/null | xargs -r sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' || true
      find "$dir/res" -path '*/values*' -name '*.xml' | xargs -r sed -i -E -e 's#(<attr name="android:[A-Za-z]*") format="[^"]*"#\1#g' -e 's#<attr format="[^"]*" (name="android:[A-Za-z]*")#<attr \1#g'
      find "$dir/res" -path '*/values*' -prune -o -name '*.xml' -print | xargs -r sed -i 's#"@id/#"@+id/#g'
    fi
    touch "$dir/.done"
  fi
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -s "$jar" ] && { unzip -q -o "$jar" -d "$2" || true; }
  done
  echo "$dir"
}

RES_ARGS=()
AAR_DIRS=()
IFS=':' read -r -a RUNTIME <<< "$(cat $T/aars-runtime.txt 2>/dev/null || true)"
for aar in "${RUNTIME[@]}"; do
  [ -n "$aar" ] || continue
  d=$(unpack "$aar" $T/classes)
  AAR_DIRS+=("$d")
  [ -d "$d/res" ] && RES_ARGS+=(-S "$d/res")
done
IFS=':' read -r -a TESTS <<< "$(cat $T/aars-test.txt 2>/dev/null || true)"
for aar in "${TESTS[@]}"; do
  [ -n "$aar" ] || continue
  case " ${RUNTIME[*]} " in *" $aar "*) continue;; esac
  unpack "$aar" $T/test-classes > /dev/null
done

rm -rf $T/generated-r; mkdir -p $T/generated-r
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -I $FRAMEWORK -S src/main/res "${RES_ARGS[@]}" \
  $( [ -d src/main/assets ] && echo "-A src/main/assets" ) \
  -J $T/generated-r --custom-package com.dornenex.healthu --output-text-symbols $T -F $T/resources.ap_
python3 scripts/gen_r.py $T/R.txt $T/generated-r "${AAR_DIRS[@]}"

# the sources that this build compiles
rm -rf $T/staged-src; mkdir -p $T/staged-src
cp -r src/main/java/. $T/staged-src/
[ -d stubs ] && cp -r stubs/. $T/staged-src/
grep -v '^\s*\(#\|$\)' build-excluded.txt | while read -r f; do f=${f#src/main/java/}; rm -f "$T/staged-src/${f#stubs/}"; done
cp -r $T/generated-r/. $T/staged-src/
rm -rf $T/staged-test; mkdir -p $T/staged-test
[ -d src/test/java ] && cp -r src/test/java/. $T/staged-test/
grep '^src/test/java/' build-excluded.txt | while read -r f; do rm -f "$T/staged-test/${f#src/test/java/}"; done

mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.dornenex.healthu
PROPS
