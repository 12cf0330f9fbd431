#!/usr/bin/env bash
# Run by Maven (pom.xml) before compiling: unpacks the AARs that copy-dependencies put in
# target/aar and puts their classes in target/classes, makes R and the resources apk with
# Debian's aapt, writes Robolectric's test_config.properties, and makes the self-signed
# certificate of the storage stand-in. Arguments: the key store's path and password.
set -euo pipefail
cd "$(dirname "$0")"
top=$PWD out=$PWD/target
res=() packages=()
mkdir -p "$out/classes" "$out/generated-sources/r" "$out/test-classes/com/android/tools"
for aar in "$out"/aar/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir" && mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    if [ -f "$dir/classes.jar" ]; then (cd "$out/classes" && jar xf "$dir/classes.jar"); fi
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    if [ -d "$dir/res" ]; then
        # aapt 1 knows no <id name="…"/> in values.
        find "$dir/res" -path '*/values*/*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
        res+=(-S "$dir/res")
    fi
done
aapt package -f -m --auto-add-overlay --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$out/generated-sources/r" -F "$out/resources.ap_"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPERTIES
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=com.app.infonium.gatecsepapersolutions
PROPERTIES
if [ ! -f "$1" ]; then
    keytool -genkeypair -alias storage -keyalg RSA -validity 3650 -dname CN=firebasestorage.googleapis.com \
        -ext san=dns:firebasestorage.googleapis.com -storetype PKCS12 -keystore "$1" -storepass "$2"
fi
