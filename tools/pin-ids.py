#!/usr/bin/env python3
"""Writes RES/values/public.xml pinning the id that the hand-written R.java gives each resource, for
the names that RES defines (aapt 10 honours public.xml), and RES/values/public_ids.xml declaring each
pinned id (aapt 1 needs <item type="id"> for a public id).  usage: pin-ids.py RES R.java"""
import os, re, sys
res, rjava = sys.argv[1], sys.argv[2]
pinned, cur = {}, None
for line in open(rjava):
    m = re.search(r'class (\w+)\s*\{', line)
    if m and m.group(1) != 'R':
        cur = m.group(1); continue
    m = re.search(r'int (\w+)\s*=\s*(0x[0-9a-fA-F]{8})', line)
    if m and cur:
        pinned[(cur, m.group(1))] = m.group(2).lower()
defined = set()
for d in os.listdir(res):
    typ = d.split('-')[0]
    for f in os.listdir(os.path.join(res, d)):
        if typ != 'values':
            defined.add((typ, f.split('.')[0]))
            for m in re.finditer(r'@\+id/(\w+)', open(os.path.join(res, d, f), errors='replace').read()):
                defined.add(('id', m.group(1)))
            continue
        text = open(os.path.join(res, d, f), errors='replace').read()
        for m in re.finditer(r'<(string|color|dimen|bool|integer|plurals|drawable|attr|style)\s+[^>]*?name="([^"]+)"', text):
            defined.add((m.group(1), m.group(2).replace('.', '_')))
        for m in re.finditer(r'<(string-array|integer-array|array)\s+[^>]*?name="([^"]+)"', text):
            defined.add(('array', m.group(2)))
        for m in re.finditer(r'<item\s+[^>]*?(?:type="(\w+)"[^>]*?name="([^"]+)"|name="([^"]+)"[^>]*?type="(\w+)")', text):
            defined.add((m.group(1) or m.group(4), m.group(2) or m.group(3)))
# attrs that AppCompat defines keep the library's id; pin only app-defined ones
keep = {k: v for k, v in pinned.items() if k in defined and k[0] != 'attr'}
with open(os.path.join(res, 'values', 'public.xml'), 'w') as w:
    w.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for (t, n), v in sorted(keep.items(), key=lambda kv: kv[1]):
        w.write(f'  <public type="{t}" name="{n}" id="{v}"/>\n')
    w.write('</resources>\n')
with open(os.path.join(res, 'values', 'public_ids.xml'), 'w') as w:
    w.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for (t, n) in sorted(k for k in keep if k[0] == 'id'):
        w.write(f'  <item type="id" name="{n}"/>\n')
    w.write('</resources>\n')
print(f'pin-ids: {len(keep)} of {len(pinned)} ids pinned')
