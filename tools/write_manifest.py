#!/usr/bin/env python3
# write_manifest.py NAME: components from /tmp/fx/NAME/components.txt (app sources only) into $ROOT manifest
import os,sys,re
name=sys.argv[1]; root=os.environ.get('ROOT','/work/main'); os.chdir(root)
rows=[l.split() for l in open(f'/tmp/fx/{name}/components.txt').read().splitlines() if l.strip()]
rows=[(k,c) for k,c in rows if os.path.exists('src/main/java/'+c.replace('.','/')+'.java')]
app=[c for k,c in rows if k=='application']
body=''.join(f'        <{k} android:name="{c}" android:exported="false" />\n' for k,c in rows if k in ('activity','service','receiver'))
m=open('src/main/AndroidManifest.xml').read()
m=re.sub(r'\n        <!-- BEGIN components -->.*?<!-- END components -->','',m,flags=re.S)
m=m.replace('    </application>','        <!-- BEGIN components -->\n'+body+'        <!-- END components -->\n    </application>')
open('src/main/AndroidManifest.xml','w').write(m)
print(len(rows),'components; application classes:',app)
