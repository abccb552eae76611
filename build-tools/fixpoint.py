#!/usr/bin/env python3
"""build-tools/fixpoint.py REPO [--reset]
Builds REPO (mvn -o test-compile) and moves every src/main/java file that fails to compile onto the
pom.xml NOT-YET-IN-BUILD exclude list, repeating until the build is green. --reset first empties the
list (so every first-commit file is tried again). Prints the files that are IN the build at the end
to REPO/target/in-build.txt. Log of the last build: REPO/target/fixpoint.log"""
import re, subprocess, sys, os
repo = os.path.abspath(sys.argv[1]); os.chdir(repo)
def excl_get():
    s = open('pom.xml').read()
    m = re.search(r'<!-- NOT-YET-IN-BUILD -->\n(.*?)                  </excludes>', s, re.S)
    return re.findall(r'<exclude>([^<]+)</exclude>', m.group(1))
def excl_set(lst):
    s = open('pom.xml').read()
    body = ''.join(f'                    <exclude>{p}</exclude>\n' for p in sorted(set(lst)))
    s = re.sub(r'(<!-- NOT-YET-IN-BUILD -->\n).*?(                  </excludes>)', lambda m: m.group(1) + body + m.group(2), s, flags=re.S)
    open('pom.xml', 'w').write(s)
if '--reset' in sys.argv: excl_set([])
for it in range(60):
    r = subprocess.run(['mvn', '-B', '-o', 'test-compile'], capture_output=True, text=True)
    out = r.stdout + r.stderr
    os.makedirs('target', exist_ok=True); open('target/fixpoint.log', 'w').write(out)
    if r.returncode == 0:
        print('GREEN after', it, 'rounds'); break
    bad = set(m.group(1) for m in re.finditer(r'\[ERROR\] (?:file://)?' + re.escape(repo) + r'/target/build-src/([^:\s\[]+\.(?:kt|java))', out))
    src = set(os.path.relpath(os.path.join(d, f), 'src/main/java') for d, _, fs in os.walk('src/main/java') for f in fs)
    stubbad = bad - src
    bad &= src
    if not bad:
        print('errors outside src/main/java (stubs? resources? tests?): see target/fixpoint.log', sorted(stubbad)[:20]); sys.exit(1)
    cur = excl_get(); excl_set(cur + list(bad))
    print('round', it, 'excluded +', len(bad), 'total', len(set(cur) | bad), flush=True)
ex = set(excl_get())
src = sorted(os.path.relpath(os.path.join(d, f), 'src/main/java') for d, _, fs in os.walk('src/main/java') for f in fs)
open('target/in-build.txt', 'w').write(''.join(f + '\n' for f in src if f not in ex))
print('in build:', sum(1 for f in src if f not in ex), 'of', len(src))
