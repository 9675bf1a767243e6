#!/usr/bin/env python3
# manifest.py NAME: from /tmp/fx/NAME/out (compiled classes), list app Activities/Services/Receivers/Application
# and write them into /work/main/src/main/AndroidManifest.xml between markers.
import os,sys,struct,re
name=sys.argv[1]; out=f'/tmp/fx/{name}/out'
def superof(path):
    d=open(path,'rb').read()
    n=struct.unpack('>H',d[8:10])[0]; i=10; cp=[None]*n; k=1
    while k<n:
        t=d[i]
        if t==1:
            l=struct.unpack('>H',d[i+1:i+3])[0]; cp[k]=('u',d[i+3:i+3+l].decode('utf8','replace')); i+=3+l
        elif t in (3,4): i+=5
        elif t in (5,6): i+=9; k+=1
        elif t==7: cp[k]=('c',struct.unpack('>H',d[i+1:i+3])[0]); i+=3
        elif t==8: i+=3
        elif t in (9,10,11,12): i+=5
        elif t==15: i+=4
        elif t==16: i+=3
        elif t in (17,18): i+=5
        elif t in (19,20): i+=3
        else: raise Exception('cp tag %d'%t)
        k+=1
    acc,this,sup=struct.unpack('>HHH',d[i:i+6])
    nm=lambda c: cp[cp[c][1]][1] if c else None
    return nm(this),nm(sup),acc
sup={}; acc={}
for dp,dn,fn in os.walk(out):
    for f in fn:
        if f.endswith('.class'):
            t,s,a=superof(os.path.join(dp,f)); sup[t]=s; acc[t]=a
lib='/tmp/fx/libclasses'
def chain(c):
    seen=[]
    while c and c not in seen:
        seen.append(c)
        if c in sup: c=sup[c]
        elif os.path.exists(f'{lib}/{c}.class'):
            t,s,a=superof(f'{lib}/{c}.class'); sup[c]=s; c=s
        else: break
    return seen
kinds={'android/app/Activity':'activity','android/app/Service':'service','android/content/BroadcastReceiver':'receiver','android/app/Application':'application'}
res={'activity':[],'service':[],'receiver':[],'application':[]}
for c in sorted(sup):
    if '$' in c or (acc[c] & 0x0400) or (acc[c] & 0x0200): continue  # skip inner, abstract, interface
    if c.startswith(('androidx/','android/')): continue
    ch=chain(c)
    for k,v in kinds.items():
        if k in ch[1:] or (ch and ch[-1]==k): res[v].append(c.replace('/','.')); break
for k,v in res.items(): print(k,len(v))
open(f'/tmp/fx/{name}/components.txt','w').write('\n'.join(f'{k} {c}' for k,v in res.items() for c in v))
