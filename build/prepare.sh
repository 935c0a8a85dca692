#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs that copy-dependencies put in
# target/aar, compiles the app's and the AARs' res/ with Debian's aapt into target/app.apk and the
# R classes, points Robolectric at them, and copies the sources that build/excluded.txt does not
# name into target/src (the one list of files kept out of the build).
set -euo pipefail
cd "$(dirname "$0")/.."
FRAMEWORK_RES=${1:-/usr/share/android-framework-res/framework-res.apk}
T=target
mkdir -p $T/aar-x $T/aar-res $T/classes $T/generated-sources/r $T/test-classes/com/android/tools

packages=(nova.core com.rallerex.app.auth com.rallerex.app.network com.telmezo.ams.billing bg.telenor.myopenid)
res_args=(-S src/main/res)
for aar in $T/aar/*.aar; do
    name=$(basename "$aar" .aar)
    x=$T/aar-x/$name
    if [ ! -d "$x" ]; then
        mkdir -p "$x"
        unzip -q -o "$aar" -d "$x"
        [ -f "$x/classes.jar" ] && unzip -qq -n "$x/classes.jar" -d $T/classes -x 'META-INF/*'
        for jar in "$x"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qq -n "$jar" -d $T/classes -x 'META-INF/*'
        done
        if [ -d "$x/res" ]; then
            # aapt 10 reads neither <id name=".."/>, format= on android: attrs, nor @id/ before
            # the id is declared: rewrite a copy, dropping nothing.
            cp -r "$x/res" "$T/aar-res/$name"
            find "$T/aar-res/$name" -path '*/values*' -name '*.xml' -exec sed -i -E \
                -e 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' \
                -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
                -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
            find "$T/aar-res/$name" -name '*.xml' ! -path '*/values*' -exec sed -i -E \
                -e 's#"@id/#"@+id/#g' {} +
        fi
    fi
    pkg=$(sed -n -E 's/.*package="([^"]*)".*/\1/p' "$x/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages+=("$pkg")
    [ -d "$T/aar-res/$name" ] && res_args+=(-S "$T/aar-res/$name")
done

extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay --non-constant-id \
    -M src/main/AndroidManifest.xml "${res_args[@]}" -I "$FRAMEWORK_RES" \
    -F $T/app.apk -J $T/generated-sources/r --extra-packages "$extra"

cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/app.apk
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=se.ixsavel.freetv.nova_bg
PROPS

# The sources in the build: src/main/java less the files build/excluded.txt names.
python3 - <<'PY'
import os, shutil
src, dst = 'src/main/java', 'target/src'
skip = set()
for line in open('build/excluded.txt'):
    line = line.split('#')[0].strip()
    if line:
        skip.add(line)
want = set()
for root, _, files in os.walk(src):
    for f in files:
        rel = os.path.relpath(os.path.join(root, f), src)
        if rel not in skip and not any(rel.startswith(s.rstrip('/') + '/') for s in skip if s.endswith('/')):
            want.add(rel)
for root, _, files in os.walk(dst):
    for f in files:
        rel = os.path.relpath(os.path.join(root, f), dst)
        if rel not in want:
            os.remove(os.path.join(root, f))
for rel in want:
    s, d = os.path.join(src, rel), os.path.join(dst, rel)
    if not os.path.exists(d) or os.path.getmtime(d) < os.path.getmtime(s):
        os.makedirs(os.path.dirname(d), exist_ok=True)
        shutil.copy2(s, d)
PY
