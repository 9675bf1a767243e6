#!/usr/bin/env python3
# write_excludes.py NAME: write /tmp/fx/NAME/excluded.json into $ROOT/pom.xml between the markers:
# first-commit files not compiling yet, and (second list) files written since that wait on them.
import json,re,os,sys,subprocess
name=sys.argv[1]
os.chdir(os.environ.get('ROOT','/work/main'))
root=subprocess.run(['git','rev-list','--max-parents=0','HEAD'],capture_output=True,text=True).stdout.split()[-1]
first=set(subprocess.run(['git','ls-tree','-r','--name-only',root],capture_output=True,text=True).stdout.split())
ren=subprocess.run(['git','diff','-M','--name-status',root,'HEAD'],capture_output=True,text=True).stdout.splitlines()
for l in ren:
    p=l.split('\t')
    if p[0].startswith('R'): first.add(p[2])
allx=[f for f in json.load(open(f'/tmp/fx/{name}/excluded.json')) if os.path.exists(f)]
def rel(f):
    for r in ('src/main/java/','stubs/'):
        if f.startswith(r): return f[len(r):]
ex=sorted(rel(f) for f in allx if f in first and rel(f))
new=sorted(rel(f) for f in allx if f not in first and rel(f))
def block(tag,items):
    return (f'            <!-- BEGIN {tag} -->\n'+''.join(f'            <exclude>{x}</exclude>\n' for x in items)+f'            <!-- END {tag} -->\n')
body=block('not-yet-compiling first-commit files',ex)+block('written since, waiting on the files above',new)
s=open('pom.xml').read()
s2=re.sub(r'          <excludes>\n.*?          </excludes>\n',lambda m:'          <excludes>\n'+body+'          </excludes>\n',s,flags=re.S)
open('pom.xml','w').write(s2)
print(len(ex),'first-commit excluded,',len(new),'new excluded')
