#!/usr/bin/env python3
"""android_prep.py BUILD_DIR MANIFEST APP_RES_DIR FRAMEWORK_RES

Run by Maven (maven-antrun-plugin, phase generate-sources) after dependency:build-classpath wrote the
AAR paths of the graph, in class-path order, to BUILD_DIR/aar/main.txt (compile+runtime scope) and
BUILD_DIR/aar/test.txt (test scope only).
 1. unpacks every AAR to BUILD_DIR/aar/<scope>/<name>/ (classes.jar, libs/*.jar, res/, AndroidManifest.xml, R.txt)
    and rewrites its res/ for aapt v1 (see fix_res)
 2. copies the classes of classes.jar and libs/*.jar into BUILD_DIR/classes (main) or BUILD_DIR/test-classes
    (test), where kotlinc, javac and surefire look
 3. aapt: app res/ + the res/ of every AAR (class-path order = overlay priority) -> BUILD_DIR/resources.ap_,
    R.java of the app package (all symbols) -> BUILD_DIR/generated-sources/aapt, symbol table BUILD_DIR/aapt/R.txt
 4. R.java for the package of every AAR that ships an R.txt: only that AAR's symbols, with the final ids
"""
import os, re, shutil, subprocess, sys, time, zipfile

build, manifest, app_res, framework = sys.argv[1:5]
t0 = time.time()

# ---------------------------------------------------------------- 1+2: AARs
def framework_attrs():
    """The attribute names of the framework that aapt links against (-I)."""
    out = subprocess.run(['aapt', 'dump', 'resources', framework], capture_output=True, text=True).stdout
    return set(re.findall(r'spec resource 0x[0-9a-f]+ android:attr/(\w+)', out))

FRAMEWORK_ATTRS = framework_attrs()
ANY_FORMAT = 'reference|string|color|dimension|boolean|integer|float|fraction'

def fix_res(res):
    """AAR res/ is written for aapt2; make it acceptable to aapt v1, in place."""
    # aapt links against Debian's framework-res.apk (API 29): folders for API 30+ name attributes it lacks
    for d in os.listdir(res):
        v = re.search(r'-v(\d+)(-|$)', d)
        if v and int(v.group(1)) >= 30:
            shutil.rmtree(os.path.join(res, d))
    files = [os.path.join(dp, f) for dp, _, fs in os.walk(res) for f in fs if f.endswith('.xml')]
    isval = lambda f: os.path.basename(os.path.dirname(f)).startswith('values')
    macro_re = re.compile(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>\s*', re.S)
    macros = {}
    for f in files:
        if isval(f):
            for m in macro_re.finditer(open(f, encoding='utf-8').read()):
                macros[m.group(1)] = m.group(2).strip()
    def expand(s, depth=0):
        if depth > 10 or '@macro/' not in s: return s
        return expand(re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), s), depth + 1)
    for f in files:
        s = open(f, encoding='utf-8').read(); t = s
        if isval(f):
            t = macro_re.sub('', t)                                                   # <macro> (aapt2 only)
            t = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item name="\1" type="id"/>', t)  # <id name=.../>
            t = re.sub(r'<dimen\s+name="([^"]+)"\s*>([^<]*%)</dimen>',                  # 30% as <dimen>
                       r'<item name="\1" type="dimen">\2</item>', t)
            t = re.sub(r'<attr\s+format="[^"]*"\s+name="(android:[^"]+)"', r'<attr name="\1"', t)  # format on android: attr
            t = re.sub(r'<attr\s+name="(android:[^"]+)"\s+format="[^"]*"', r'<attr name="\1"', t)
            # framework attributes newer than the linked framework: a styleable keeps its entry (same field name
            # Foo_android_x, an app attribute that is never set), a style drops the item
            t = re.sub(r'<attr\s+name="android:(\w+)"\s*/>',
                       lambda m: m.group(0) if m.group(1) in FRAMEWORK_ATTRS
                       else f'<attr name="android_{m.group(1)}" format="{ANY_FORMAT}"/>', t)
            t = re.sub(r'<item\s+name="android:(\w+)"[^>]*>[^<]*</item>\s*',
                       lambda m: m.group(0) if m.group(1) in FRAMEWORK_ATTRS else '', t)
        else:
            t = t.replace('"@id/', '"@+id/')                                          # forward @id references
        t = expand(t)
        if t != s:
            open(f, 'w', encoding='utf-8').write(t)

def unpack(scope, classes_dir):
    listing = os.path.join(build, 'aar', scope + '.txt')
    aars = [p for p in open(listing).read().strip().split(os.pathsep) if p.endswith('.aar')] if os.path.exists(listing) else []
    dirs = []
    os.makedirs(classes_dir, exist_ok=True)
    for aar in aars:
        # .../repo/<group path>/<artifactId>/<version>/<artifactId>-<version>.aar
        parts = aar.split(os.sep); name = parts[-5] + '.' + parts[-1][:-4]   # e.g. appcompat.appcompat-1.6.1
        d = os.path.join(build, 'aar', scope, name)
        stamp = os.path.join(d, '.done')
        dirs.append(d)
        if not (os.path.exists(stamp) and os.path.getmtime(stamp) >= os.path.getmtime(aar)):
            shutil.rmtree(d, ignore_errors=True); os.makedirs(d)
            with zipfile.ZipFile(aar) as z:
                for n in z.namelist():
                    if n in ('classes.jar', 'AndroidManifest.xml', 'R.txt') or n.startswith('res/') or (n.startswith('libs/') and n.endswith('.jar')):
                        z.extract(n, d)
            if os.path.isdir(os.path.join(d, 'res')):
                fix_res(os.path.join(d, 'res'))
            open(stamp, 'w').close()
        libs = os.path.join(d, 'libs')
        jars = [os.path.join(d, 'classes.jar')] + ([os.path.join(libs, j) for j in sorted(os.listdir(libs))] if os.path.isdir(libs) else [])
        for j in jars:
            if not os.path.exists(j): continue
            with zipfile.ZipFile(j) as z:
                for n in z.namelist():
                    if n.endswith('/') or n in ('META-INF/MANIFEST.MF', 'module-info.class') or n.startswith('META-INF/versions/'):
                        continue
                    z.extract(n, classes_dir)
    return dirs

main_dirs = unpack('main', os.path.join(build, 'classes'))
test_dirs = unpack('test', os.path.join(build, 'test-classes'))

# ---------------------------------------------------------------- 3: aapt
def package_of(d):
    m = os.path.join(d, 'AndroidManifest.xml')
    if not os.path.exists(m): return None
    p = re.search(r'package="([^"]+)"', open(m, encoding='utf-8').read())
    return p.group(1) if p else None

r_dir = os.path.join(build, 'generated-sources', 'aapt')
sym_dir = os.path.join(build, 'aapt')
shutil.rmtree(r_dir, ignore_errors=True); os.makedirs(r_dir); os.makedirs(sym_dir, exist_ok=True)
cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
       '-M', manifest, '-I', framework]
if os.path.isdir(app_res): cmd += ['-S', app_res]
for d in main_dirs:
    r = os.path.join(d, 'res')
    if os.path.isdir(r) and os.listdir(r): cmd += ['-S', r]
cmd += ['-J', r_dir, '--output-text-symbols', sym_dir, '-F', os.path.join(build, 'resources.ap_')]
with open(os.path.join(sym_dir, 'command.txt'), 'w') as f: f.write(' '.join(cmd) + '\n')
subprocess.run(cmd, check=True)

# ---------------------------------------------------------------- 4: library R classes
final = {}
for line in open(os.path.join(sym_dir, 'R.txt')):
    m = re.match(r'(int\[\]|int) (\w+) (\w+) (.*)$', line.strip())
    if m: final[(m.group(2), m.group(3))] = (m.group(1), m.group(4))
app_pkg = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read()).group(1)
by_pkg = {}
for d in main_dirs:
    pkg, rtxt = package_of(d), os.path.join(d, 'R.txt')
    if not pkg or pkg == app_pkg or not os.path.exists(rtxt): continue
    for line in open(rtxt):
        m = re.match(r'(int\[\]|int) (\w+) (\w+)', line.strip())
        if m and (m.group(2), m.group(3)) in final:
            by_pkg.setdefault(pkg, {}).setdefault(m.group(2), {})[m.group(3)] = final[(m.group(2), m.group(3))]
for pkg, classes in by_pkg.items():
    p = os.path.join(r_dir, *pkg.split('.')); os.makedirs(p, exist_ok=True)
    with open(os.path.join(p, 'R.java'), 'w') as f:
        f.write(f'/* generated by android_prep.py */\npackage {pkg};\n\npublic final class R {{\n    private R() {{}}\n')
        for t in sorted(classes):
            f.write(f'    public static final class {t} {{\n        private {t}() {{}}\n')
            for n, (jt, v) in sorted(classes[t].items()):
                f.write(f'        public static final {jt} {n} = {v};\n')
            f.write('    }\n')
        f.write('}\n')
print(f'android_prep: {len(main_dirs)} main AARs, {len(test_dirs)} test AARs, '
      f'{len(final)} resource symbols, R classes: {app_pkg} + {len(by_pkg)} AAR packages, {time.time()-t0:.1f}s')
