#!/usr/bin/env bash
# Runs Debian's aapt over the app's and the unpacked AARs' resources: R for the app and each library
# package, and the resource APK with the config that Robolectric reads. The AARs' classes join the
# class paths (main AARs into target/classes, the tests' into target/aar-test-classes).
set -euo pipefail
target=$1
framework=$2
top=$(cd "$(dirname "$0")/.." && pwd)
gen=$target/generated-sources/r
config=$target/robolectric-config/com/android/tools
rm -rf "$gen" && mkdir -p "$gen" "$config" "$target/classes" "$target/aar-test-classes" "$target/assets"
res_args=(-S "$top/src/main/res")
packages=()
for file in "$target"/aars/main/*.aar "$target"/aars/test/*.aar; do
    dir=${file%.aar}
    [ "$dir" -nt "$file" ] || { rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$file" -d "$dir"; }
done
for aar in "$target"/aars/main/*/; do
    [ -f "$aar/classes.jar" ] && (cd "$target/classes" && unzip -qo "$aar/classes.jar")
    if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
        res_args+=(-S "$aar/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)")
    fi
done
for aar in "$target"/aars/test/*/; do
    [ -f "$aar/classes.jar" ] && (cd "$target/aar-test-classes" && unzip -qo "$aar/classes.jar")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$top/src/main/AndroidManifest.xml" "${res_args[@]}" -I "$framework" \
    --extra-packages "$extra" -J "$gen" -F "$target/resources.ap_"
cat > "$config/test_config.properties" <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_merged_assets=$target/assets
android_resource_apk=$target/resources.ap_
android_custom_package=com.galvilix.cloudculture.galvilix
PROPS
