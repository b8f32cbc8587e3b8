#!/usr/bin/env bash
# Build pre-step (generate-sources), in place of the Android Gradle plugin:
#  1. target/src-main: src/main/java less the files and folders listed in build-excludes.txt (symlinks);
#  2. unpacks each AAR's classes into target/classes (test-only AARs into target/test-classes);
#  3. links the resources of the AARs and of src/main/res with Debian's aapt2 against the API 29 framework;
#  4. writes R classes: one per AAR package (complete, compiled here), one per package of this app whose R the code
#     uses (the entries the sources name);
#  5. writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=${1:-target}            # the build folder (Maven's project.build.directory)
LIBS_FROM=${LIBS_FROM:-$T}  # set to another build folder for a quick check that reuses its unpacked AARs (sources,
                            # resources and R only)
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
APP_ID=co.belvirex.app.id_mqcwS7iPdy   # the application id (BuildConfig.APPLICATION_ID, the manifest package); R is co.belvirex.app
mkdir -p $T/classes $T/test-classes $T/aar-x $T/res-flat $T/generated-sources/r
export T LIBS_FROM

# 1. sources less the exclusion list
python3 - <<'EOF'
import os, shutil
src, dst = 'src/main/java', os.environ['T'] + '/src-main'
ex = [l.strip().rstrip('/') for l in open(os.environ.get('EXCLUDES', 'build-excludes.txt')) if l.strip() and not l.startswith('#')]
shutil.rmtree(dst, ignore_errors=True)
for root, _, files in os.walk(src):
    for f in files:
        rel = os.path.relpath(os.path.join(root, f), src)
        if any(rel == e or rel.startswith(e + '/') for e in ex):
            continue
        os.makedirs(os.path.join(dst, os.path.dirname(rel)), exist_ok=True)
        os.symlink(os.path.abspath(os.path.join(root, f)), os.path.join(dst, rel))
EOF

if [ "$LIBS_FROM" = "$T" ]; then
# 2. AAR classes
unpack() { # aar, classes dir
  local name; name=$(basename "$1" .aar); local x=$T/aar-x/$name
  [ -f "$x/.done" ] && return 0
  rm -rf "$x"; mkdir -p "$x"; unzip -q -o "$1" -d "$x"
  for j in "$x"/classes.jar "$x"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qq -o "$j" -d "$2" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 2>/dev/null || [ $? = 11 ]; fi
  done
  if [ -d "$x/res" ]; then   # the API 29 framework can't link API 30+ resources
    find "$x/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)' -exec rm -rf {} +
    { grep -rl 'android:lStar' "$x/res" || true; } | xargs -r sed -i '/android:lStar/d'
  fi
  touch "$x/.done"
}
for a in $T/aars/main/*.aar; do unpack "$a" $T/classes; done
for a in $T/aars/test/*.aar; do [ -f "$T/aars/main/$(basename "$a")" ] || unpack "$a" $T/test-classes; done

# material's <macro>s: aapt2 2.19 doesn't know them, so inline them
python3 - <<'EOF'
import glob, os, re
for d in glob.glob(os.environ['T'] + '/aar-x/*/res'):
    files = glob.glob(d + '/values*/*.xml')
    macros = {}
    for f in files:
        for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(f).read()):
            macros[m.group(1)] = m.group(2).strip()
    if not macros:
        continue
    for f in glob.glob(d + '/**/*.xml', recursive=True):
        t = open(f).read()
        n = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', t)
        n = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], n)
        if n != t:
            open(f, 'w').write(n)
EOF

# 3. resources
compile_aar_res() {
  local x=$1 out=$T/res-flat/$(basename "$1").zip
  [ -d "$x/res" ] || return 0
  [ -f "$out" ] || aapt2 compile --dir "$x/res" -o "$out"
}
export -f compile_aar_res
ls -d $T/aar-x/*/ | sed 's#/$##' | xargs -P 4 -I{} bash -c 'compile_aar_res {}'
fi
rm -f $T/res-flat/app.zip
aapt2 compile --dir src/main/res -o $T/res-flat/app.zip
LIBS=()
for z in $LIBS_FROM/res-flat/*.zip; do [ "$(basename "$z")" = app.zip ] || LIBS+=(-R "$z"); done
ASSETS=(); [ -d src/main/assets ] && ASSETS=(-A src/main/assets)
aapt2 link -I $FRAMEWORK --manifest src/main/AndroidManifest.xml \
  --auto-add-overlay --no-version-vectors \
  "${LIBS[@]}" -R $T/res-flat/app.zip "${ASSETS[@]}" \
  --output-text-symbols $T/R.txt -o $T/resources.ap_

# 4. R classes
python3 - <<'EOF'
import glob, os, re, hashlib, subprocess
T = os.environ['T']
final = {}
for line in open(T + '/R.txt'):
    p = line.split(None, 3)
    final[(p[1], p[2])] = (p[0], p[3].strip())

def write_r(pkg, entries, out_root):
    types = {}
    for (typ, name), (kind, val) in entries.items():
        types.setdefault(typ, []).append((name, kind, val))
    lines = [f'package {pkg};', '', 'public final class R {']
    for typ in sorted(types):
        lines.append(f'  public static final class {typ} {{')
        for name, kind, val in sorted(types[typ]):
            lines.append(f'    public static {"final " if kind == "int" else ""}{kind} {name} = {val};')
        lines.append('  }')
    lines.append('}')
    path = os.path.join(out_root, *pkg.split('.'), 'R.java')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, 'w').write('\n'.join(lines) + '\n')
    return path

# AAR packages: complete R classes, compiled here once for each resource table
stamp = hashlib.sha1(open(T + '/R.txt', 'rb').read()).hexdigest()
if T == os.environ['LIBS_FROM'] and not os.path.exists(T + '/lib-r/' + stamp):
    subprocess.run(['rm', '-rf', T + '/lib-r'])
    sources = {}
    for x in glob.glob(os.environ['LIBS_FROM'] + '/aar-x/*'):
        if not os.path.exists(x + '/R.txt') or not os.path.exists(x + '/AndroidManifest.xml'):
            continue
        pkg = re.search(r'package="([^"]+)"', open(x + '/AndroidManifest.xml').read()).group(1)
        entries = {}
        for line in open(x + '/R.txt'):
            p = line.split(None, 3)
            if len(p) < 4:
                continue
            key = (p[1], p[2])
            if key in final:
                entries[key] = final[key]
            elif p[0] == 'int[]':
                entries[key] = ('int[]', '{ ' + ', '.join('0' for _ in p[3].strip('{} \n').split(',') if _.strip()) + ' }')
            else:
                entries[key] = ('int', '0')
        if pkg in sources:
            sources[pkg].update(entries)
        else:
            sources[pkg] = entries
    files = [write_r(pkg, e, T + '/lib-r/src') for pkg, e in sources.items() if pkg != 'co.belvirex.app']
    if files:
        subprocess.run(['javac', '-nowarn', '-d', T + '/classes'] + files, check=True)
    open(T + '/lib-r/' + stamp, 'w').close()

# this app's packages: the entries that the sources name
pkgs = set()
used = set()
for root in ('src/main/java', 'stubs/java', 'src/test/java'):
    for path in glob.glob(root + '/**/*.*', recursive=True):
        if not path.endswith(('.kt', '.java')):
            continue
        t = open(path, encoding='utf-8', errors='replace').read()
        pkgs.update(re.findall(r'\b((?:co|com)\.belvirex[\w.]*)\.R\b', t))
        used.update(re.findall(r'\bR\.(\w+)\.(\w+)', t))
pkgs.add('co.belvirex.app')
entries = {}
for (typ, name) in used:
    if (typ, name) in final:
        entries[(typ, name)] = final[(typ, name)]
    if typ == 'styleable':
        for (t2, n2), v in final.items():
            if t2 == 'styleable' and n2.startswith(name + '_'):
                entries[(t2, n2)] = v
subprocess.run(['rm', '-rf', T + '/generated-sources/r'])
for pkg in pkgs:
    write_r(pkg, entries, T + '/generated-sources/r')
EOF

# 5. Robolectric: the linked resources (the manifest and assets are inside)
[ "$LIBS_FROM" = "$T" ] || exit 0
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_resource_apk=$(cd "$T" && pwd)/resources.ap_
android_custom_package=$APP_ID
EOF
