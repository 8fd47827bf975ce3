#!/usr/bin/env bash
# Resource step of the build (run by Maven in generate-sources): unpacks the library AARs,
# puts their classes on the class paths (test AARs apart, where surefire looks for no tests) and lets Debian's aapt make R.java and the resource apk.
set -euo pipefail
t=${1:-target}
mkdir -p "$t/classes" "$t/test-aar-classes" "$t/generated-sources/r" "$t/aar-x"
res=() pkgs=()
unpack() { # $1 folder of AARs, $2 where their classes go
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    d="$t/aar-x/$(basename "$aar" .aar)"
    if [ ! -d "$d" ]; then
      mkdir -p "$d" && unzip -qo "$aar" -d "$d"
      [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$2" -x 'META-INF/*'
    fi
    [ "$2" = "$t/classes" ] || continue
    [ -d "$d/res" ] && res+=(-S "$d/res")
    if [ -s "$d/R.txt" ]; then
      pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
  done
}
unpack "$t/aar" "$t/classes"
unpack "$t/aar-test" "$t/test-aar-classes"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J "$t/generated-sources/r" --extra-packages "$extra" -F "$t/resources.ap_"
# Robolectric finds the manifest and the resource apk through this file on the test class path.
mkdir -p "$t/test-classes/com/android/tools"
printf '%s\n' "android_merged_manifest=$PWD/src/main/AndroidManifest.xml" \
  "android_resource_apk=$t/resources.ap_" "android_custom_package=com.drarenor.statusdownloader" \
  > "$t/test-classes/com/android/tools/test_config.properties"
