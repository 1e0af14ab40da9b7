#!/usr/bin/env bash
# Puts the AARs' classes on the class path, makes R and the resource apk with Debian's aapt, and
# writes the config through which Robolectric finds the manifest and resources. Arg: target dir.
set -euo pipefail
cd "$(dirname "$0")/.."
target=$1
aar=$target/aar
rm -rf "$aar" "$target/generated-sources/r"
mkdir -p "$aar" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"

unpack() { # $1: dir of AARs, $2: where their classes go
    for f in "$1"/*.aar; do
        [ -e "$f" ] || continue
        name=$(basename "$f" .aar)
        [ -d "$aar/$name" ] && continue
        unzip -q -o "$f" -d "$aar/$name"
        for jar in "$aar/$name"/classes.jar "$aar/$name"/libs/*.jar; do
            if [ -e "$jar" ]; then unzip -q -o "$jar" -d "$2"; fi
        done
    done
}
unpack "$target/aar-main" "$target/classes"
unpack "$target/aar-test" "$target/test-classes"

res_args=()
packages=()
for dir in "$aar"/*/; do
    if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then res_args+=(-S "$dir/res"); fi
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    if [ -n "$pkg" ]; then packages+=("$pkg"); fi
done
assets=()
if [ -d src/main/assets ]; then assets=(-A src/main/assets); fi
aapt package -f -m --auto-add-overlay --no-crunch -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res_args[@]}" "${assets[@]}" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"

abs=$(cd "$target" && pwd)
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$abs/resources.ap_
android_custom_package=ua.com.valvoza
PROPS

bash stubs/make-cert.sh "$target/stub-tls"
