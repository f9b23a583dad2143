#!/usr/bin/env bash
set -euo pipefail
T=target A=target/aar R=target/generated-sources/r
# up to date? (nothing in src/main res/assets/manifest, this script or the pom is newer than the APK)
[ -f $T/resources.ap_ ] && [ -z "$(find src/main/res src/main/assets src/main/AndroidManifest.xml "$0" pom.xml -newer $T/resources.ap_ 2>/dev/null | head -1)" ] && exit 0
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
FW=/usr/share/android-framework-res/framework-res.apk   # API 29, from apt package android-framework-res
rm -rf "$A" "$R" "$T/resources.ap_"; mkdir -p "$A" "$R" "$T/classes" "$T/test-classes/com/android/tools"
S=() P=()
IFS=: read -ra AARS <<< "${1:-}"
for aar in "${AARS[@]}"; do   # AAR classes (classes.jar + libs/*.jar) go into target/classes; res dirs and package names are collected
  d=$A/$(basename "$aar" .aar)
  unzip -qo "$aar" classes.jar 'libs/*.jar' 'res/*' 'assets/*' AndroidManifest.xml -d "$d" 2>/dev/null || [ $? = 11 ]  # 11: a pattern matched nothing
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"; done
  if [ -d "$d/res" ]; then
    S+=(-S "$d/res"); P+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
# Make aapt2-era AAR resources acceptable to aapt v1 against API-29 framework-res (the reasons are under Gotchas):
find "$A" -path '*/res/values*/*.xml' -exec sed -i -E -e '/<attr name="android:lStar"\/>/d' \
  -e 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
  -e 's#<dimen name="([^"]*)">([-0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
find "$A" -type d -regextype egrep -regex '.*/res/[^/]*-v(3[0-9]|[4-9][0-9])' -prune -exec rm -rf {} +
grep -rhoE '<macro name="[^"]+">[^<]*</macro>' "$A"/*/res/values* 2>/dev/null | sed -E 's#<macro name="([^"]+)">(.*)</macro>#\1\t\2#' > "$A/macros.tsv" || true
if [ -s "$A/macros.tsv" ]; then
  grep -rlE '@macro/|<macro ' "$A"/*/res | xargs perl -i -pe 'BEGIN { open(M, "<", "'"$A"'/macros.tsv"); while (<M>) { chomp; ($k, $v) = split /\t/; $m{$k} = $v } }
    s#<macro [^>]*>[^<]*</macro>##g; s#\@macro/(\w+)#$m{$1}#g'
fi
mkdir -p "$A/_ids/res/values"
{ echo '<resources>'; grep -rhoE '@\+id/[A-Za-z0-9_.]+' src/main/res "$A"/*/res | sort -u | sed -E 's#@\+id/(.*)#<item type="id" name="\1"/>#' || true; echo '</resources>'; } > "$A/_ids/res/values/ids.xml"
# The first commit's hand-made R$id / R$drawable hold fixed ids: pin them (public.xml) for every name that is defined,
# and declare every id of R$id.
python3 - "$A" src/main/res src/main/java/com/pribelia/full src/main/java/com/pribelia/base/chat <<'PY'
import os, re, sys, glob
A, res, *dirs = sys.argv[1:]
have = set()
for d in [res] + glob.glob(A + '/*/res'):
    for f in glob.glob(d + '/drawable*/*') + glob.glob(d + '/mipmap*/*'):
        have.add(os.path.basename(f).split('.')[0])
    for f in glob.glob(d + '/values*/*.xml'):
        for a, b in re.findall(r'<(?:drawable name="(\w+)"|item name="(\w+)" type="drawable")', open(f).read()):
            have.add(a or b)
pub, ids = {}, {}
for d in dirs:
    for typ in ('drawable', 'id'):
        p = f'{d}/R${typ}.java'
        if os.path.exists(p):
            for n, v in re.findall(r'int (\w+) = (0x[0-9a-fA-F]+|\d+);', open(p).read()):
                if typ == 'id': ids[n] = 1
                if typ == 'id' or n in have: pub[(typ, n)] = int(v, 0)
with open(A + '/_ids/res/values/public.xml', 'w') as o:
    o.write('<resources>\n')
    declared = set(re.findall(r'name="([^"]+)"', open(A + '/_ids/res/values/ids.xml').read()))
    o.writelines(f'<item type="id" name="{n}"/>\n' for n in ids if n not in declared)
    o.writelines(f'<public type="{t}" name="{n}" id="0x{v:08x}"/>\n' for (t, n), v in sorted(pub.items()))
    o.write('</resources>\n')
PY
S+=(-S "$A/_ids/res")
P+=(com.pribelia.full com.pribelia.lite com.pribelia.base.chat)   # the project's own modules share the app's resources
mkdir -p "$A/_assets"   # the app's assets and every AAR's, merged as a device build merges them
for d in src/main "$A"/*; do if [ -d "$d/assets" ]; then cp -r "$d/assets/." "$A/_assets/"; fi; done
ASSETS=(-A "$A/_assets")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${S[@]}" \
  "${ASSETS[@]}" -I "$FW" -J "$R" --extra-packages "$(IFS=:; echo "${P[*]}")" -F "$T/resources.ap_"
find "$R" -name R.java -exec sed -i \
  's/^\( *public static final int ColorStateListItem_\)lStar\( *= *[0-9]*;\)/&\n\1android_lStar\2/' {} +
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=$APP_PKG
P
