#!/usr/bin/env bash
# The Android steps of the Maven build (generate-sources): unpacks the AndroidX AARs onto the class
# paths, compiles the resources with aapt into R.java and the resource package Robolectric reads,
# and builds the JNI library native-lib for this machine.
# Arguments: the build directory and the JDK's home.
set -eu
target=$1 jdk=$2
unpack() { # unpack AAR into DIR; its classes go to CLASSES
    mkdir -p "$2" "$3"
    unzip -qo "$1" -d "$2"
    if [ -f "$2/classes.jar" ]; then unzip -qo "$2/classes.jar" -d "$3"; fi
}
res=() packages=()
for aar in "$target"/aars/*.aar; do
    dir=$target/aar/$(basename "$aar" .aar)
    unpack "$aar" "$dir" "$target/classes"
    if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
    if [ -s "$dir/R.txt" ]; then packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"); fi
done
for aar in "$target"/test-aars/*.aar; do
    unpack "$aar" "$target/aar/$(basename "$aar" .aar)" "$target/test-aar-classes"
done
mkdir -p "$target/generated-sources/r" "$target/native"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    -J "$target/generated-sources/r" -F "$target/resources.ap_" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"
g++ -shared -fPIC -I"$jdk/include" -I"$jdk/include/linux" src/main/cpp/native-lib.cpp \
    -o "$target/native/libnative-lib.so"
