#!/usr/bin/env bash
# Build step (called by pom.xml): puts every AAR's classes on the class path (target/classes, which
# starts afresh each build so that no class of a left-out source lingers),
# packages src/main/res with each AAR's res/ through Debian's aapt, writes R for the app and the
# libraries, and tells Robolectric where the packaged resources are.
set -euo pipefail
base=$1; target=$2
aars=$target/aars; classes=$target/aar-classes; rdir=$target/generated-sources/r
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$aars" "$classes" "$rdir" "$target/generated-test-resources/com/android/tools"

res_args=(); packages=(com.jalvazo.platform.sky)
for aar in "$target"/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  [ -d "$aars/$name" ] || unzip -qo "$aar" -d "$aars/$name"
done
for dir in "$aars"/*/; do
  name=$(basename "$dir")
  if [ ! -e "$dir/.unpacked" ]; then
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qo "$jar" -d "$classes" || [ $? -eq 11 ]; fi
    done
    if [ -d "$dir/res" ]; then
      # API 29's aapt lacks android:lStar (core 1.7+): drop the attribute and its uses
      { grep -rl 'lStar' "$dir/res" || true; } | xargs -r sed -i -e '/android:lStar/d'
      python3 "$base/tools/fix_res.py" "$dir/res"
    fi
    touch "$dir/.unpacked"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
done

rm -rf "$target/classes" "$target/kotlin-classes" "$target/test-classes" "$target/maven-status"
mkdir -p "$target/classes"; cp -a "$classes/." "$target/classes/"

app_res=()
[ -d "$base/src/main/res" ] && app_res=(-S "$base/src/main/res")
[ -d "$base/src/main/assets" ] && app_res+=(-A "$base/src/main/assets")
rm -rf "$rdir"; mkdir -p "$rdir"
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
  "${app_res[@]}" "${res_args[@]}" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -0 bin -0 swu -J "$rdir" -F "$target/resources.ap_"

cat > "$target/generated-test-resources/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.jalvazo.platform
PROPS
