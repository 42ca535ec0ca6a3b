"""Writes the public.xml that pins the committed R files' ids (see aapt-app.sh).

public_xml.py OUT --res RES_DIR... --r R.java...
"""
import os
import re
import sys
import xml.etree.ElementTree as ET

VALUE_TYPES = {'string': 'string', 'color': 'color', 'dimen': 'dimen', 'style': 'style',
               'bool': 'bool', 'integer': 'integer', 'array': 'array', 'string-array': 'array',
               'integer-array': 'array', 'plurals': 'plurals', 'drawable': 'drawable',
               'fraction': 'fraction'}


def defined(res_dirs):
    """(type, name with dots as underscores) -> name as written, for every resource defined."""
    names = {}

    def add(rtype, name):
        names.setdefault((rtype, name.replace('.', '_')), name)

    for res in res_dirs:
        for sub in sorted(os.listdir(res)):
            rtype = sub.split('-')[0]
            folder = os.path.join(res, sub)
            for f in sorted(os.listdir(folder)):
                path = os.path.join(folder, f)
                if rtype != 'values':
                    add(rtype, f.split('.')[0])
                if not f.endswith('.xml'):
                    continue
                text = open(path, encoding='utf-8').read()
                for name in re.findall(r'@\+id/([\w.]+)', text):
                    add('id', name)
                if rtype != 'values':
                    continue
                for el in ET.parse(path).getroot():
                    name = el.get('name')
                    if el.tag == 'item' and el.get('type'):
                        add(el.get('type'), name)
                    elif el.tag in VALUE_TYPES:
                        add(VALUE_TYPES[el.tag], name)
    return names


def committed(r_files):
    entries = []
    for path in r_files:
        rtype = None
        for line in open(path, encoding='utf-8'):
            m = re.search(r'static final class (\w+)', line)
            if m:
                rtype = m.group(1)
                continue
            m = re.search(r'static (?:final )?int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;', line)
            if m and rtype not in ('attr', 'styleable'):
                entries.append((rtype, m.group(1), int(m.group(2), 0)))
    return entries


def main(argv):
    out = argv[0]
    res_dirs = [d for d in argv[argv.index('--res') + 1:argv.index('--r')] if os.path.isdir(d)]
    names = defined(res_dirs)
    lines, seen = [], set()
    for rtype, name, rid in committed(argv[argv.index('--r') + 1:]):
        real = names.get((rtype, name))
        if real is None or (rtype, name) in seen:
            continue
        seen.add((rtype, name))
        if rtype == 'id':  # aapt v1 checks public ids before it reads the layouts' @+id
            lines.append('    <item type="id" name="%s"/>' % real)
        lines.append('    <public type="%s" name="%s" id="0x%08x"/>' % (rtype, real, rid))
    os.makedirs(os.path.dirname(out), exist_ok=True)
    with open(out, 'w', encoding='utf-8') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n%s\n</resources>\n'
                % '\n'.join(lines))


if __name__ == '__main__':
    main(sys.argv[1:])
