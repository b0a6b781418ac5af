#!/usr/bin/env bash
# Called by maven-antrun-plugin in generate-sources, after maven-dependency-plugin copied the AARs.
#  1. unzips each AAR in target/aar/{main,test} into a folder of its own;
#  2. unzips its classes.jar (and libs/*.jar) into target/classes (main) or target/test-classes (test);
#     a jar still built on the old support library (it names classes jetify.py maps) goes through it;
#  3. runs aapt (v1) on src/main/res + every main AAR's res/, writing
#       target/app.ap_                   (resource APK; Robolectric's android_resource_apk)
#       target/generated-sources/r/...   (R.java for the app package and every library package)
# Usage: android.sh <basedir> <builddir>
set -euo pipefail
base=$1; build=$2
fw=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
for scope in main test; do
  [ $scope = main ] && out=$build/classes || out=$build/test-classes
  mkdir -p "$out"
  for aar in "$build/aar/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    dir=${aar%.aar}
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
      rm -rf "$dir"; unzip -qo "$aar" -d "$dir"
      # aapt v1 rejects a format on framework attrs inside declare-styleable (aapt2 accepts it)
      [ -d "$dir/res" ] && find "$dir/res" -name '*.xml' -path '*/values*' -exec \
        sed -i -E 's/<attr format="[^"]*" name="android:([^"]*)"/<attr name="android:\1"/g' {} +
      for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -e "$jar" ] || continue
        if [ "$(unzip -p "$jar" | grep -acE 'android/support/(annotation|v4/view|v4/util|v7/widget)/' || true)" != 0 ]; then
          python3 "$base/src/build/jetify.py" "$jar" "$out"
        else
          unzip -qo "$jar" -d "$out"
        fi
      done
    fi
  done
done
args=(-S "$base/src/main/res"); pkgs=()
for dir in "$build"/aar/main/*/; do
  dir=${dir%/}
  [ -d "$dir/res" ] && args+=(-S "$dir/res")
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] && pkgs+=("$pkg")
done
extra=$(IFS=:; echo "${pkgs[*]}")
[ -d "$base/src/main/assets" ] && args+=(-A "$base/src/main/assets")
inputs=("$base/src/main/res" "$base/src/main/AndroidManifest.xml" "$build"/aar/main/*.aar)
[ -d "$base/src/main/assets" ] && inputs+=("$base/src/main/assets")
if [ -f "$build/app.ap_" ] && [ -z "$(find "${inputs[@]}" -newer "$build/app.ap_" -print -quit)" ]; then
  exit 0   # resources unchanged: keep R.java as it is, so javac need not recompile
fi
rm -rf "$build/generated-sources/r"; mkdir -p "$build/generated-sources/r"
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -I "$fw" \
  "${args[@]}" --extra-packages "$extra" \
  -J "$build/generated-sources/r" -F "$build/app.ap_"
