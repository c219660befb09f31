"""Work tool: finds the sources (main and test) that don't compile yet and writes them to left-out.txt.
Runs the Maven compile, adds every file that an error names to the list, and repeats until the rest compiles.
  python3 tools/leftout.py          grow the current list until the build compiles
  python3 tools/leftout.py --reset  start from an empty list (every file in)"""
import os, re, subprocess, sys

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
listfile = os.path.join(root, 'left-out.txt')
copy = os.path.join(root, 'target', 'src-main') + '/'
test_copy = os.path.join(root, 'target', 'src-test') + '/'
src = os.path.join(root, 'src', 'main', 'java') + '/'

def load():
    if not os.path.exists(listfile):
        return set()
    return {l.strip() for l in open(listfile) if l.strip() and not l.startswith('#')}

def save(names):
    with open(listfile, 'w') as f:
        f.writelines(n + '\n' for n in sorted(names))

def file_of_class(fqn):
    parts = fqn.split('.')
    for i in range(len(parts), 0, -1):
        base = '/'.join(parts[:i])
        for ext in ('.kt', '.java'):
            if os.path.exists(src + base + ext):
                return base + ext
    pkg = '/'.join(p for p in parts if p[:1].islower())
    name = next((p for p in parts if p[:1].isupper()), None)
    d = src + pkg
    if name and os.path.isdir(d):
        for f in os.listdir(d):
            if f.endswith(('.kt', '.java')) and re.search(r'\b(class|interface|object)\s+' + name + r'\b', open(os.path.join(d, f), errors='ignore').read()):
                return pkg + '/' + f
    return None

names = set() if '--reset' in sys.argv else load()
save(names)
for round_ in range(60):
    out = subprocess.run(['mvn', '-o', '-B', 'test-compile'], cwd=root, capture_output=True, text=True).stdout
    if 'BUILD SUCCESS' in out:
        print('compiles; left out:', len(names)); break
    errors = '\n'.join(l for l in out.splitlines() if l.startswith('[ERROR]'))
    bad = set(re.findall('(?:' + re.escape(copy) + '|' + re.escape(test_copy) + r')(\S+?\.(?:kt|java))', errors))
    for fqn in re.findall(r'^\[ERROR\]\s+class ([\w.$]+), unresolved supertypes', out, re.M):
        f = file_of_class(fqn)
        if f: bad.add(f)
    bad -= names
    if not bad:
        print('errors outside the left-out sources:'); print('\n'.join(l for l in out.splitlines() if 'ERROR' in l)[:6000]); sys.exit(1)
    names |= bad
    save(names)
    print('round', round_, 'left out +%d = %d' % (len(bad), len(names)), flush=True)
