#!/usr/bin/env bash
# Does what the Android build tools would: puts every AAR's classes beside the app's classes,
# makes R.java and the resource apk with Debian's aapt, and tells Robolectric where they are.
set -euo pipefail
target=$1
aars=$target/aars
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/generated-test-config/com/android/tools"
res=() packages=()
for aar in "$aars"/*.aar; do
  dir=${aar%.aar}/
  [ -d "$dir" ] || unzip -qo "$aar" -d "$dir"
  for jar in "$dir"classes.jar "$dir"libs/*.jar; do
    if [ -f "$jar" ]; then (cd "$target/classes" && unzip -qo "$jar" -x 'META-INF/*'); fi
  done
  package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${dir}AndroidManifest.xml" | head -n 1)
  packages+=("$package")
  # androidx.core repeats support-compat's resources under its own package: its R is made
  # from theirs.
  if [ -d "${dir}res" ] && [[ $package != androidx.* ]]; then res+=(-S "${dir}res"); fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --non-constant-id \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" --extra-packages "$extra" -F "$target/orooj.ap_"
cat > "$target/generated-test-config/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/orooj.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=ir.quarizo.orooj
PROPS
