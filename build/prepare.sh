#!/usr/bin/env bash
# Build helper, run by Maven at generate-sources: unpacks the AARs that Maven copied to target/aars,
# jetifies those built on the old support library, puts their classes on the class path (target/classes),
# and runs Debian's aapt to make R for the app and for every AAR package, plus the resource table that
# Robolectric reads (target/resources.ap_, named in test_config.properties).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/aar-x $T/generated-sources/r $T/test-classes/com/android/tools
JCP=$(ls $T/jetifier/*.jar | tr '\n' ':')
resdirs=() packages=()
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar-x/$name
  if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    src="$aar"
    unzip -p "$aar" classes.jar > "$T/aar-x/$name.classes.jar" 2>/dev/null || true
    manifest_pkg=$(unzip -p "$aar" AndroidManifest.xml | sed -n 's/.*package="\([^"]*\)".*/\1/p' | head -1)
    # AndroidX's own AARs mention android.support names on purpose; only the others get rewritten
    if [[ $manifest_pkg != androidx.* ]] && unzip -p "$T/aar-x/$name.classes.jar" 2>/dev/null | grep -ac 'android/support/' > /dev/null; then
      java -cp "$JCP" build/Jetify.java "$aar" "$T/aar-x/$name.jetified.aar"
      src="$T/aar-x/$name.jetified.aar"
    fi
    unzip -qo "$src" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d $T/classes -x 'META-INF/*' 2>/dev/null || true; fi
    for j in "$dir"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes -x 'META-INF/*' 2>/dev/null || true; done
    touch "$dir/.done"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    resdirs+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
rm -rf $T/generated-sources/r; mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay --no-version-vectors -J $T/generated-sources/r \
  -M src/main/AndroidManifest.xml -S src/main/res "${resdirs[@]}" \
  --extra-packages "$extra" -I /usr/share/android-framework-res/framework-res.apk -F $T/resources.ap_
# Manifest.java is the project's own file: keep aapt's copy out of the source root
rm -f $T/generated-sources/r/com/privitro/selfexamination/Manifest.java
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.privitro.selfexamination
PROPS
