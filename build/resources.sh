#!/usr/bin/env bash
# Does what the Android build tools would: puts every AAR's classes beside the app's classes,
# makes R.java and the resource apk with Debian's aapt, and tells Robolectric where they are.
set -euo pipefail
target=$1
aars=$target/aars
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/generated-test-config/com/android/tools"
res=() packages=()
: > "$target/androidx-ids"
for aar in "$aars"/*.aar; do
  dir=${aar%.aar}/
  [ -d "$dir" ] || unzip -qo "$aar" -d "$dir"
  for jar in "$dir"classes.jar "$dir"libs/*.jar; do
    if [ -f "$jar" ]; then (cd "$target/classes" && unzip -qo "$jar" -x 'META-INF/*' >/dev/null 2>&1); fi
  done
  package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${dir}AndroidManifest.xml" | head -n 1)
  packages+=("$package")
  # androidx.core repeats support-compat's resources with other formats, so only its ids are
  # taken; its R is made from support-compat's resources and those ids.
  if [[ $package == androidx.* ]]; then
    [ -f "${dir}R.txt" ] && awk '$2 == "id" {print "<item type=\"id\" name=\"" $3 "\"/>"}' "${dir}R.txt" >> "$target/androidx-ids"
  elif [ -d "${dir}res" ]; then
    res+=(-S "${dir}res")
  fi
done
mkdir -p "$target/androidx-res/values"
{ echo "<resources>"; sort -u "$target/androidx-ids"; echo "</resources>"; } > "$target/androidx-res/values/ids.xml"
rm "$target/androidx-ids"
res+=(-S "$target/androidx-res")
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
