"""Build step: makes an AAR's res/values readable by Debian's aapt 1 (API 29).
<id name=".."/> becomes <item type="id" .../>, an attribute named twice in one styleable keeps its first entry,
android's own attributes lose a redeclared format, and ids used before their @+id are declared up front."""
import os, re, sys

def dedupe(styleable):
    seen = set()
    def keep(attr):
        if attr.group(1) in seen:
            return ''
        seen.add(attr.group(1))
        return attr.group(0)
    return re.sub(r'\s*<attr name="([^"]*)"\s*(?:/>|>.*?</attr>)', keep, styleable.group(0), flags=re.S)

ids = set()
for root, _, files in os.walk(sys.argv[1]):
    for name in files:
        path = os.path.join(root, name)
        if not name.endswith('.xml'):
            continue
        text = open(path, encoding='utf-8').read()
        ids.update(re.findall(r'@\+id/([A-Za-z0-9_]+)', text))
        if not os.path.basename(root).startswith('values'):
            continue
        new = re.sub(r'<id name="([^"]*)"\s*/>', r'<item type="id" name="\1"/>', text)
        new = re.sub(r'<attr format="[^"]*" name="(android:[^"]*)"', r'<attr name="\1"', new)
        new = re.sub(r'<declare-styleable.*?</declare-styleable>', dedupe, new, flags=re.S)
        if new != text:
            open(path, 'w', encoding='utf-8').write(new)

if ids:
    os.makedirs(os.path.join(sys.argv[1], 'values'), exist_ok=True)
    with open(os.path.join(sys.argv[1], 'values', 'forward_ids.xml'), 'w', encoding='utf-8') as out:
        out.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        out.writelines('    <item type="id" name="%s"/>\n' % i for i in sorted(ids))
        out.write('</resources>\n')
