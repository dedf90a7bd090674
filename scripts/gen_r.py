#!/usr/bin/env python3
"""Writes the R classes besides the app's own: the two other app packages that import the one res/
(com.dornenex.istep, com.health.update) and the stand-in library packages of stubs/ that read their
own R (com.lzy.imagepicker, com.rd.pageindicatorview) get a copy of the app R; every AAR that ships an R.txt gets an R
of its own package holding just its symbols, with the ids that aapt gave them in the app's R.txt.
usage: gen_r.py <app R.txt> <out dir> <unpacked aar dir>..."""
import os, re, sys

app_txt, out, aars = sys.argv[1], sys.argv[2], sys.argv[3:]
APP = 'com.dornenex.healthu'
values = {}
for line in open(app_txt):
    kind, typ, name, value = line.rstrip('\n').split(' ', 3)
    values[(typ, name)] = (kind, value)

def write(package, symbols):
    types = {}
    for typ, name in symbols:
        if (typ, name) in values:
            types.setdefault(typ, []).append(name)
    src = ['package %s;' % package, '', 'public final class R {']
    for typ in sorted(types):
        src.append('  public static final class %s {' % typ)
        for name in sorted(set(types[typ])):
            kind, value = values[(typ, name)]
            if kind == 'int[]':
                src.append('    public static final int[] %s = %s;' % (name, value))
            else:
                src.append('    public static final int %s = %s;' % (name, value))
        src.append('  }')
    src.append('}')
    path = os.path.join(out, *package.split('.'), 'R.java')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, 'w').write('\n'.join(src) + '\n')

app_r = open(os.path.join(out, *APP.split('.'), 'R.java')).read()
for package in ('com.dornenex.istep', 'com.health.update', 'com.lzy.imagepicker', 'com.rd.pageindicatorview'):
    path = os.path.join(out, *package.split('.'), 'R.java')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, 'w').write(app_r.replace('package %s;' % APP, 'package %s;' % package, 1))

done = {APP}
for aar in aars:
    txt, manifest = os.path.join(aar, 'R.txt'), os.path.join(aar, 'AndroidManifest.xml')
    if not os.path.isfile(txt) or not os.path.isfile(manifest):
        continue
    m = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read())
    if not m or m.group(1) in done:
        continue
    done.add(m.group(1))
    write(m.group(1), [tuple(l.split(' ', 3)[1:3]) for l in open(txt) if l.strip()])
