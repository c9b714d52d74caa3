#!/usr/bin/env bash
# Android step of the Maven build (exec-maven-plugin, phase generate-sources).
# Needs Debian's aapt, android-framework-res and unzip.
# $1 = ${project.build.directory}; maven-dependency-plugin copied the aars to $1/aar/main and $1/aar/test.
set -euo pipefail
cd "$(dirname "$0")"
T=$1
mkdir -p "$T/classes" "$T/test-classes" "$T/generated-sources/r" "$T/android"

# 1. unpack each aar; its classes.jar (and libs/*.jar) go to target/classes (test-scoped aars:
#    target/test-classes), seen by kotlinc, javac and surefire
for scope in main test; do
  out=$T/classes; [ $scope = test ] && out=$T/test-classes
  for aar in "$T/aar/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    d=${aar%.aar}; rm -rf "$d"; unzip -qo "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -e "$j" ] && unzip -qo "$j" -d "$out"
    done
  done
done

# 2. aapt v1 cannot read some aapt2-era syntax in the libraries' values*/*.xml; rewrite it
find "$T"/aar/main/*/res -path '*/values*' -name '*.xml' -exec sed -i -E \
  -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
  -e 's#<attr name="android:lStar"\s*/>#<attr name="android_lStar" format="float"/>#g' {} +

# 3. one aapt run: app res first, library res as overlays; R for the app and each library package, same ids
args=(); pkgs=()
for d in "$T"/aar/main/*/; do
  [ -d "$d/res" ] && args+=(-S "$d/res")
  [ -s "$d/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J "$T/generated-sources/r" -F "$T/android/app.ap_"
