#!/usr/bin/env python3
"""Fast compile check (~20-40 s): ONE javac run over all of src/main/java + stubs (R from /tmp/fx/NAME/r, made by
fixpoint.py NAME). Reports only genuine errors (no cascade: every class
in the tree is visible). Usage: python3 /tmp/fx/allerrs.py NAME [--why PATH_SUBSTRING ...]
Writes /tmp/fx/NAME/allerrs.json; prints the files with errors (count) and the errors of --why files."""
import subprocess,os,re,sys,collections,json
name=sys.argv[1]; why=sys.argv[sys.argv.index('--why')+1:] if '--why' in sys.argv else []
root=os.environ.get('ROOT','/work/main'); os.chdir(root)
wd=f'/tmp/fx/{name}'; os.makedirs(wd,exist_ok=True)
rdir=wd+'/r'
if not os.path.isdir(rdir): sys.exit('no R classes in '+rdir+': run fixpoint.py '+name+' once first')
cp=open('/tmp/cp.txt').read().strip()+':/tmp/fx/libclasses'
srcs=[]
for base in ['src/main/java','stubs',rdir]:
    for dp,dn,fn in os.walk(base):
        for f in fn:
            if f.endswith('.java') and not re.search(r'\.\d+\.java$',f): srcs.append(os.path.join(dp,f))
open(wd+'/all.txt','w').write('\n'.join(srcs))
os.makedirs(wd+'/out2',exist_ok=True)
r=subprocess.run(['javac','-d',wd+'/out2','-proc:none','-nowarn','-Xmaxerrs','100000','--should-stop=ifError:FLOW','-encoding','UTF-8','--release','17','-implicit:none','-sourcepath','','-cp',cp,'@'+wd+'/all.txt'],capture_output=True,text=True)
errs=collections.defaultdict(list)
for b in re.split(r'(?m)^(?=\S+\.java:\d+: error: )',r.stderr):
    m=re.match(r'(\S+\.java):(\d+): error: ',b)
    if m:
        lines=[l for l in b.splitlines() if l.strip() and not l.strip()=='^']
        errs[m.group(1)].append(m.group(2)+': '+' | '.join(x.strip() for x in [lines[0].split(': error: ',1)[1]]+[l for l in lines[2:] if l.strip().startswith(('symbol','location','required','found','reason'))]))
json.dump(errs,open(wd+'/allerrs.json','w'),indent=1)
print('files with errors',len(errs),'errors',sum(len(v) for v in errs.values()))
for f,v in sorted(errs.items()): print(f'  {len(v):4d} {f}')
for w in why:
    for f in sorted(errs):
        if w in f:
            print('==',f); [print('   ',e) for e in errs[f][:80]]
