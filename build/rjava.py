#!/usr/bin/env python3
"""R helpers for build/android.sh.

stable-ids PKG R$string.java   print aapt2 --stable-ids lines for the numbers of the string table
libraries R.txt GEN PKG:R.txt...
    write GEN/<pkg>/R.java for every library package, holding only the symbols of that library's
    R.txt, valued from the app's final R.txt (as the Android Gradle plugin does)
"""
import os, re, sys


def stable_ids(pkg, path):
    for name, value in re.findall(r'int\s+(\w+)\s*=\s*(\d+)\s*;', open(path, encoding='utf-8').read()):
        print(f'{pkg}:string/{name} = 0x{int(value):08x}')


def read_rtxt(path):
    table = {}
    for line in open(path, encoding='utf-8'):
        parts = line.split(None, 3)
        if len(parts) == 4:
            table[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return table


def libraries(app_rtxt, gen, specs):
    final = read_rtxt(app_rtxt)
    wanted = {}
    for spec in specs:
        pkg, rtxt = spec.split(':', 1)
        wanted.setdefault(pkg, set()).update(read_rtxt(rtxt).keys())
    for pkg, keys in sorted(wanted.items()):
        types = {}
        for key in sorted(keys):
            if key in final:
                types.setdefault(key[0], []).append((key[1],) + final[key])
        out = [f'package {pkg};', '', 'public final class R {']
        for rtype, entries in sorted(types.items()):
            out.append(f'  public static final class {rtype} {{')
            for name, kind, value in entries:
                if kind == 'int[]':
                    out.append(f'    public static final int[] {name} = {value};')
                else:
                    out.append(f'    public static final int {name} = {value};')
            out.append('  }')
        out.append('}')
        d = os.path.join(gen, *pkg.split('.'))
        if os.path.exists(os.path.join(d, 'R.java')):
            continue  # the app's own R, written by aapt2
        os.makedirs(d, exist_ok=True)
        with open(os.path.join(d, 'R.java'), 'w', encoding='utf-8') as f:
            f.write('\n'.join(out) + '\n')


if __name__ == '__main__':
    if sys.argv[1] == 'stable-ids':
        stable_ids(sys.argv[2], sys.argv[3])
    else:
        libraries(sys.argv[2], sys.argv[3], sys.argv[4:])
