#!/usr/bin/env python3
"""Compile check for /work/main without Maven (safe to run in parallel).
Usage: python3 /tmp/fx/fixpoint.py NAME [--why PATH ...]
 - runs aapt over src/main/res + AAR res into /tmp/fx/NAME/r (so new resources count)
 - compiles src/main/java + stubs + R with javac, dropping files with errors until the rest compiles
 - writes /tmp/fx/NAME/excluded.json (file -> its errors at the time it was dropped)
 - --why PATH...: prints the errors of those files (paths relative to /work/main or substrings)
"""
import subprocess, os, re, sys, collections, json, glob, shutil
name=sys.argv[1] if len(sys.argv)>1 and not sys.argv[1].startswith('--') else 'default'
why=sys.argv[sys.argv.index('--why')+1:] if '--why' in sys.argv else []
root=os.environ.get('ROOT','/work/main'); os.chdir(root)
wd=f'/tmp/fx/{name}'; shutil.rmtree(wd,ignore_errors=True); os.makedirs(wd+'/r'); os.makedirs(wd+'/out')
pk=open('/tmp/fx/aarpkgs.txt').read().strip()
resargs=[]
for d in sorted(glob.glob('/tmp/fx/aar/*/res')): resargs+=['-S',d]
args=['aapt','package','-f','-m','--auto-add-overlay','-M','src/main/AndroidManifest.xml','-S','src/main/res']+resargs+['-I','/usr/share/android-framework-res/framework-res.apk','-I','/tmp/fx/aapt-stub.apk','--extra-packages',pk,'-J',wd+'/r','-F',wd+'/app.ap_']
if os.path.isdir('src/main/assets'): args[5:5]=[]; args+=['-A','src/main/assets']
r=subprocess.run(args,capture_output=True,text=True)
if r.returncode!=0:
    print('AAPT FAILED:\n'+'\n'.join(l for l in r.stderr.splitlines() if 'ResourceType W' not in l)[:5000]); sys.exit(1)
cp=open('/tmp/cp.txt').read().strip()+':/tmp/fx/libclasses'
srcs=[]
for base in ['src/main/java','stubs',wd+'/r']:
    for dp,dn,fn in os.walk(base):
        for f in fn:
            if f.endswith('.java'): srcs.append(os.path.join(dp,f))
excluded=set(s for s in srcs if re.search(r'\.\d+\.java$',s))
reasons={}
it=0
while True:
    it+=1
    cur=[s for s in srcs if s not in excluded]
    open(wd+'/srcs.txt','w').write('\n'.join(cur))
    r=subprocess.run(['javac','-d',wd+'/out','-proc:none','-nowarn','-Xmaxerrs','100000','-encoding','UTF-8','--release','17','-implicit:none','-sourcepath','','-cp',cp,'@'+wd+'/srcs.txt'],capture_output=True,text=True)
    errs=collections.defaultdict(list)
    blocks=re.split(r'(?m)^(?=\S+\.java:\d+: error: )',r.stderr)
    for b in blocks:
        m=re.match(r'(\S+\.java):(\d+): error: ',b)
        if m:
            lines=[l for l in b.splitlines() if l.strip() and not l.strip()=='^']
            errs[m.group(1)].append(' | '.join(x.strip() for x in lines[:1]+[l for l in lines[2:] if l.strip().startswith(('symbol','location','required','found','reason'))]))
    print('iter',it,'files',len(cur),'with errors',len(errs),file=sys.stderr)
    if not errs:
        if r.returncode!=0: print(r.stderr[-3000:])
        break
    for f,e in errs.items():
        excluded.add(f); reasons[f]=e
json.dump({f:reasons.get(f,['(X.2 file)']) for f in sorted(excluded)},open(wd+'/excluded.json','w'),indent=1)
first=[s for s in srcs if s.startswith('src/main/java/')]
print('first-commit+new files in src/main/java:',len(first),'compiling:',len([s for s in first if s not in excluded]),'| stubs compiling:',len([s for s in srcs if s.startswith('stubs/') and s not in excluded]),'/',len([s for s in srcs if s.startswith('stubs/')]))
for w in why:
    for f in sorted(excluded):
        if w in f:
            print('==',f); [print('   ',e) for e in reasons.get(f,['(X.2 file)'])[:40]]
