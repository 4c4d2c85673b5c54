#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the aars' classes, makes R.java and resources.ap_ with
# Debian's aapt from the app's and the aars' res, writes Robolectric's test_config.properties and
# the vendor stand-in's key store (stubs/vendor).
set -euo pipefail
root=$PWD
target=$root/target
rm -rf "$target/aar"
mkdir -p "$target/generated-sources/r" "$target/classes" "$target/test-classes/com/android/tools"
res=()
packages=()
for aar in "$target"/aars/main/*.aar "$target"/aars/test/*.aar; do
    dir=$target/aar/$(basename "$aar" .aar)
    mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    case $aar in */test/*) classes=$target/test-classes ;; *) classes=$target/classes ;; esac
    [ ! -f "$dir/classes.jar" ] || unzip -qo "$dir/classes.jar" -d "$classes" -x 'META-INF/*'
    if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
        res+=(-S "$dir/res")
        packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
done
aapt package -f -m --auto-add-overlay --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_merged_assets=$root/src/main/assets
android_custom_package=com.renrebex.imsuarts
PROPS
[ -f "$target/vendor.p12" ] || keytool -genkeypair -keystore "$target/vendor.p12" -storetype PKCS12 \
    -storepass changeit -alias vendor -keyalg RSA -validity 3650 -dname CN=www.vendor.example \
    -ext SAN=dns:www.vendor.example 2>/dev/null
