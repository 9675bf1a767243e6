#!/usr/bin/env python3
# write_manifest.py NAME: components from /tmp/fx/NAME/components.txt (app sources only) into $ROOT manifest
import os,sys,re
name=sys.argv[1]; root=os.environ.get('ROOT','/work/main'); os.chdir(root)
rows=[l.split() for l in open(f'/tmp/fx/{name}/components.txt').read().splitlines() if l.strip()]
rows=[(k,c) for k,c in rows if os.path.exists('src/main/java/'+c.replace('.','/')+'.java')]
app=[c for k,c in rows if k=='application' and c=='com.zallenex.zallenex.WrapperApplication']
LAUNCHER='com.zallenex.zallenex.SplashActivity'
def entry(k,c):
    if c==LAUNCHER:
        return (f'        <{k} android:name="{c}" android:exported="true">\n            <intent-filter>\n'
                '                <action android:name="android.intent.action.MAIN" />\n'
                '                <category android:name="android.intent.category.LAUNCHER" />\n'
                f'            </intent-filter>\n        </{k}>\n')
    return f'        <{k} android:name="{c}" android:exported="false" />\n'
body=''.join(entry(k,c) for k,c in rows if k in ('activity','service','receiver'))
m=open('src/main/AndroidManifest.xml').read()
m=re.sub(r'\n        <!-- BEGIN components -->.*?<!-- END components -->','',m,flags=re.S)
m=re.sub(r'(<application)(?: android:name="[^"]*")?',r'\1'+(f' android:name="{app[0]}"' if app else ''),m,count=1)
m=m.replace('    </application>','        <!-- BEGIN components -->\n'+body+'        <!-- END components -->\n    </application>')
open('src/main/AndroidManifest.xml','w').write(m)
print(len(rows),'components; application classes:',app)
