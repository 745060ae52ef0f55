#!/bin/bash
# Unpacks the classes of the AARs that copy-dependencies left in target/aars (the test scope's into
# surefire's additional class path) and runs aapt over the app's and the AARs' resources: R.java
# and the resource package that Robolectric reads.
set -e
base=$1 target=$2
cd "$target"
res=() pkgs=()
for aar in aars/*/*.aar; do
    dir=aar/$(basename "$aar" .aar) classes=classes
    [[ $aar == aars/test/* ]] && classes=aar-test-classes
    rm -rf "$dir"
    mkdir -p "$dir" $classes
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -e "$jar" ]; then unzip -qo "$jar" -d $classes -x 'META-INF/*'; fi
    done
    [ $classes = classes ] || continue
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    if [ -d "$dir/res" ]; then
        find "$dir/res" -name '*.xml' -exec sed -i 's/<id name="\([^"]*\)"/<item type="id" name="\1"/' {} +
        res+=(-S "$dir/res")
    fi
done
mkdir -p generated-sources/r test-classes/com/android/tools
aapt package -f -m --auto-add-overlay --non-constant-id --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
    -M "$base/src/main/AndroidManifest.xml" -I /usr/share/android-framework-res/framework-res.apk \
    -S "$base/src/main/res" "${res[@]}" -J generated-sources/r -F resources.ap_
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=zenvomex.android.sansoyunlari\n' \
    "$target/resources.ap_" "$base/src/main/AndroidManifest.xml" > test-classes/com/android/tools/test_config.properties
