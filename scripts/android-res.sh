#!/usr/bin/env bash
# Android side of the Maven build (called by maven-antrun-plugin in generate-sources).
#  1. unpack every AAR that maven-dependency-plugin copied to target/aar/{main,test}
#  2. put each AAR's classes.jar (+ libs/*.jar) on the class path by unzipping it into
#     target/classes (main AARs) or target/test-classes (test-only AARs such as androidx.test:monitor)
#  3. run Debian's aapt (v1) over the app's res + every AAR's res: R.java for the app package and,
#     via --extra-packages, for every library package; a resource apk; and
#  4. write com/android/tools/test_config.properties for Robolectric's binary resource mode.
# Usage: android-res.sh BASEDIR BUILD_DIR APP_PACKAGE FRAMEWORK_RES_APK
set -euo pipefail
basedir=$1 build=$2 app_package=$3 framework=$4

command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
command -v unzip >/dev/null || { echo "unzip not found: apt-get install unzip" >&2; exit 1; }
[ -f "$framework" ] || { echo "$framework missing: apt-get install android-framework-res" >&2; exit 1; }

unpacked=$build/aar/unpacked
classes=$build/classes
test_classes=$build/test-classes
gen=$build/generated-sources/r
mkdir -p "$unpacked" "$classes" "$test_classes"

unpack() { # $1 = dir of .aar files, $2 = where the classes go
  local aar name dir
  [ -d "$1" ] || return 0
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir=$unpacked/$name
    if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
      rm -rf "$dir"; mkdir -p "$dir"
      unzip -q -o "$aar" -d "$dir"
      touch "$dir/.done"
    fi
    # classes (keep META-INF/*.kotlin_module, kotlinc needs them for top-level functions)
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$2" -x 'META-INF/MANIFEST.MF'
    if [ -d "$dir/libs" ]; then
      for j in "$dir"/libs/*.jar; do [ -e "$j" ] && unzip -q -o "$j" -d "$2" -x 'META-INF/MANIFEST.MF'; done
    fi
    echo "$name" >> "$build/aar/$3.list"
  done
}
rm -f "$build/aar/main.list" "$build/aar/test.list"
unpack "$build/aar/main" "$classes" main
unpack "$build/aar/test" "$test_classes" test

# resources: the app's res first (highest priority), then each main AAR's res
res_args=()
[ -d "$basedir/src/main/res" ] && res_args+=(-S "$basedir/src/main/res")
pkgs=()
while read -r name; do
  dir=$unpacked/$name
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  p=$(tr '\n' ' ' < "$dir/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
  [ -n "$p" ] && [ "$p" != "$app_package" ] && pkgs+=("$p")
done < <(sort -u "$build/aar/main.list" 2>/dev/null || true)
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

asset_args=()
[ -d "$basedir/src/main/assets" ] && asset_args+=(-A "$basedir/src/main/assets")

rm -rf "$gen"; mkdir -p "$gen" "$build/android"
aapt package -f -m --auto-add-overlay \
  -M "$basedir/src/main/AndroidManifest.xml" \
  "${res_args[@]}" "${asset_args[@]}" \
  -I "$framework" \
  -J "$gen" \
  --custom-package "$app_package" \
  ${extra:+--extra-packages "$extra"} \
  -F "$build/android/resources.ap_"

# Robolectric build-system API (binary resources mode)
mkdir -p "$test_classes/com/android/tools"
cat > "$test_classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$basedir/src/main/AndroidManifest.xml
android_resource_apk=$build/android/resources.ap_
android_custom_package=$app_package
PROPS
echo "android-res: $(wc -l < "$build/aar/main.list") main AARs, $(cat "$build/aar/test.list" 2>/dev/null | wc -l) test AARs, R for $app_package + ${#pkgs[@]} library packages"
